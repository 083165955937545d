/*
 * Plain bean for one selectable text option: a title, extra content, a type code and a selected
 * flag.
 */
package com.bravivo.zhanglu.model_new;

/**
 * 通用文字选项：标题、附带内容、类型及选中状态
 */
public class ZCommonString {
    private String Title;
    private String Context;
    private int Type;
    /**
     * Starts false as the boolean default, so a new option is unselected until setSelect(true) is
     * called.
     */
    private boolean Select;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String context) {
        Context = context;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
