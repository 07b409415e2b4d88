package com.sollevel.common.base;

/**
 * Model层的标记接口
 */

public interface BaseModel {

}
