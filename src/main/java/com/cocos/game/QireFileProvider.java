/*
 * Subclasses the support FileProvider without adding any behaviour.
 */
package com.cocos.game;

import android.support.v4.content.FileProvider;

public class QireFileProvider extends FileProvider {
}
