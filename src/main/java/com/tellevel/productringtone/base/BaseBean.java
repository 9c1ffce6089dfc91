/*
 * Empty Serializable base, so subclass beans can go into Bundles and Intents.
 */
package com.tellevel.productringtone.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
