/*
 * Empty FileProvider subclass; its file-sharing behaviour comes entirely from FileProvider.
 */
package com.calvemex.weathers.ad.provider;

import androidx.core.content.FileProvider;

public class GdtProvider extends FileProvider {
}
