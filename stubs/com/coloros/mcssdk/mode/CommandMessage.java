// Stand-in for the OPPO push SDK (com.coloros.mcssdk, not served by the registry): the answer to a push command (register, ...)
package com.coloros.mcssdk.mode;

public class CommandMessage {
    private int command;
    private int responseCode;
    private String content;

    public int getCommand() { return command; }
    public void setCommand(int command) { this.command = command; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
