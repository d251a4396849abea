// Stand-in for the Pangle DP content (short video) SDK: the SDK is absent, so init reports failure and a draw widget shows no videos.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
