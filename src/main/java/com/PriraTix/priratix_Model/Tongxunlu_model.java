package com.PriraTix.priratix_Model;

/**
 * 通讯录类
 */
public class Tongxunlu_model {
}
