/*
 * Callback base in which every hook is an empty default. A caller overrides only the hooks its
 * request path invokes, such as onBefore, onResponse(T) and onError for RequestHandler.login.
 */
package com.bravivo.zhanglu.network;

import java.util.List;

public abstract class RequestListener<T> {


    public void onBefore(){

    }

    public void inProgress(float progress, long total){

    }

    public void onResponse(T response){}

    public void onResponse(String code, String msg,
                           T response){}

    public void onResponse(List<T> response){}


    public void onResponse(String code, String msg,
                           List<T> response){}



    public void onDataNoChange(){}


    public void onError(){

    }

}
