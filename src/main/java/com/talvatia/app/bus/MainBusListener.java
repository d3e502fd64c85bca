/*
 * Contract for subscribers that take each MainEvent in onEventMainThread.
 */
package com.talvatia.app.bus;

/**
 * desc : 订阅者实现方法
 */
public interface MainBusListener {
    public void onEventMainThread(MainEvent event);
}
