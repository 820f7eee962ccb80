/*
 * Holds one notification row as strings only, with its title and body kept as HTML text and its
 * read flag in isUnread. Nothing converts these values, so callers must parse createdTime and
 * isUnread themselves and render the HTML fields. Any field the response leaves out stays null.
 */
package com.app.alliedmotor.model.Response_NotificationList;

public class NotificationListItem_folder {
    private String id, ticketId, titleHtml, bodyHtml, createdTime, isUnread, href;

    public String getId() { return id; }
    public String getTicketId() { return ticketId; }
    public String getTitleHtml() { return titleHtml; }
    public String getBodyHtml() { return bodyHtml; }
    public String getCreatedTime() { return createdTime; }
    public String getIsUnread() { return isUnread; }
    public String getHref() { return href; }
}
