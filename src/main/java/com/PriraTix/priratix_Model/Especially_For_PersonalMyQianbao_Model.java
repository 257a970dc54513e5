package com.PriraTix.priratix_Model;

/**
 * 钱包实体类
 */
public class Especially_For_PersonalMyQianbao_Model {
}
