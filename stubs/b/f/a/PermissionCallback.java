// Stand-in for the callback of the runtime-permission library the ad helper names b.f.a (not on Maven Central).
package b.f.a;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
