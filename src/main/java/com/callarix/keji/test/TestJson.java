/*
 * Gson data holder whose properties are all Strings with plain getters and setters. Nothing is
 * validated or derived, and a key missing from the JSON leaves its field null.
 */
package com.callarix.keji.test;

import com.google.gson.annotations.SerializedName;

public class TestJson {

    /**
     * Unannotated fields like this one use the field name itself as the JSON key, so renaming one
     * changes the expected key.
     */
    private String callCount;
    private String page;
    private String httpSessionId;
    private String scriptSessionId;
    @SerializedName("c0-scriptName")
    private String c0scriptName;
    @SerializedName("c0-methodName")
    private String c0methodName;
    @SerializedName("c0-id")
    private String c0id;
    /**
     * The keys "c0-param0:string" and "c0-param1:string" are held in these two fields, and their
     * accessors carry the same names.
     */
    @SerializedName("c0-param0:string")
    private String _$C0param0String10;
    @SerializedName("c0-param1:string")
    private String _$C0param1String215;
    private String batchId;

    public String getCallCount() {
        return callCount;
    }

    public void setCallCount(String callCount) {
        this.callCount = callCount;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getHttpSessionId() {
        return httpSessionId;
    }

    public void setHttpSessionId(String httpSessionId) {
        this.httpSessionId = httpSessionId;
    }

    public String getScriptSessionId() {
        return scriptSessionId;
    }

    public void setScriptSessionId(String scriptSessionId) {
        this.scriptSessionId = scriptSessionId;
    }

    public String getC0scriptName() {
        return c0scriptName;
    }

    public void setC0scriptName(String c0scriptName) {
        this.c0scriptName = c0scriptName;
    }

    public String getC0methodName() {
        return c0methodName;
    }

    public void setC0methodName(String c0methodName) {
        this.c0methodName = c0methodName;
    }

    public String getC0id() {
        return c0id;
    }

    public void setC0id(String c0id) {
        this.c0id = c0id;
    }

    public String get_$C0param0String10() {
        return _$C0param0String10;
    }

    public void set_$C0param0String10(String _$C0param0String10) {
        this._$C0param0String10 = _$C0param0String10;
    }

    public String get_$C0param1String215() {
        return _$C0param1String215;
    }

    public void set_$C0param1String215(String _$C0param1String215) {
        this._$C0param1String215 = _$C0param1String215;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
