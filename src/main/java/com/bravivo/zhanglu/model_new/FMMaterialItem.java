/*
 * Plain bean for one material kept at a supply station: its name, picture location, quantity and
 * unit.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 物资站的一种物资
 */
public class FMMaterialItem {
    private String MaterialName;
    private String MaterialUrl;
    /**
     * The quantity is an int, so it reads 0 when never set. Pair it with Unit when showing it,
     * e.g. 5 with a unit of boxes.
     */
    private int Number;
    private String Unit;

    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String materialName) {
        MaterialName = materialName;
    }

    public String getMaterialUrl() {
        return MaterialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        MaterialUrl = materialUrl;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }
}
