/*
 * Inherits FileProvider unchanged; being its own class lets it be registered as a separate
 * provider in the manifest.
 */
package com.meituan.android.bus.external.web.utils;

import android.support.v4.content.FileProvider;

public class BusWebProvider extends FileProvider {
}
