package com.tellevel.productringtone.base;

public class BaseModel {
    /**
     * Simple name of the concrete subclass, for log tags.
     */
    protected final String TAG = getClass().getSimpleName();

}
