// Stand-in for play-services-plus Person (a sign-in service's type): only named as a type argument.
package com.google.android.gms.plus.model.people;

public interface Person {
}
