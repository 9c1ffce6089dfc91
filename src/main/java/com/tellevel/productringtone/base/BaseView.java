package com.tellevel.productringtone.base;

public interface BaseView {
}
