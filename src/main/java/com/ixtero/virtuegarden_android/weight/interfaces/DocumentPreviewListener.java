/*
 * Callback reporting whether a preloaded document succeeded, with its path.
 */
package com.ixtero.virtuegarden_android.weight.interfaces;

public interface DocumentPreviewListener {
  /**
   * 当预加载文档文件时回调
   */
  void onLoad(boolean success, String path);
}
