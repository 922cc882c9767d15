// Stand-in for the OPPO push SDK (com.coloros.mcssdk, not served by the registry): an app message
package com.coloros.mcssdk.mode;

public class AppMessage {
    private String content;
    private String title;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
