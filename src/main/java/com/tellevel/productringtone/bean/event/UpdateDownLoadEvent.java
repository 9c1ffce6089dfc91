/*
 * An empty marker event; its type alone is the signal.
 */
package com.tellevel.productringtone.bean.event;

public class UpdateDownLoadEvent {

}
