package com.app.alliedmotor.utility;

/**
 * Declared by NotificationList_Activity but never used there.
 */
public class SwipeController {
}
