package com.app.alliedmotor.utility.SwipeReveal;

/**
 * Created by the offer notification adapters, which call nothing on it.
 */
public class ViewBinderHelper {
}
