/*
 * Holds three strings, each stored and returned unchanged by its setter and getter and null until
 * set; the setters' snake_case parameters write the matching camelCase fields.
 */
package com.callarix.keji.homepage.model.entiy;

public class AnswerQuestion {

    private String isRight;
    private String userSelect;
    private String rightSelect;

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String is_right) {
        this.isRight = is_right;
    }

    public String getUserSelect() {
        return userSelect;
    }

    public void setUserSelect(String user_select) {
        this.userSelect = user_select;
    }

    public String getRightSelect() {
        return rightSelect;
    }

    public void setRightSelect(String right_select) {
        this.rightSelect = right_select;
    }
}
