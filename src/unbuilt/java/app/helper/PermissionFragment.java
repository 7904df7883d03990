/*
 * A fragment that shows only a blank View, requests the permissions in its permissions field and
 * reports the outcome through permissionCallback. M sends that array through the fragment
 * manager's result launcher. onRequestPermissionsResult calls the callback once, then passes this
 * fragment to a new BackStackRecord on its fragment manager. Both fields must be set before M runs
 * or results arrive.
 */
package app.helper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public final class PermissionFragment extends Fragment {

    public String[] permissions;
    public w3.Callback<Boolean> permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result other than 0 (PERMISSION_GRANTED) reports false at once; an empty results
        // array reports true.
        for (int result : grantResults) {
            if (result != 0) {
                permissionCallback.onResult(false);
                FragmentManager fragmentManager = this.w;
                if (fragmentManager != null) {
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                    transaction.j(this);
                    transaction.d();
                }
                return;
            }
        }
        permissionCallback.onResult(true);
        FragmentManager fragmentManager = this.w;
        if (fragmentManager != null) {
            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            transaction.j(this);
            transaction.d();
        }
    }

    @Override
    public void M() {
        String[] permissions = this.permissions;
        // Requesting while not attached fails at once with the message below.
        if (this.x == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        FragmentManager fragmentManager = o();
        // Launch the permission request through the fragment manager's registered launcher
        if (fragmentManager.x != null) {
            FragmentManager.k_2 launchedFragment = new FragmentManager.k_2(j);
            fragmentManager.y.addLast(launchedFragment);
            androidx.activity.result.d_2 launcher = fragmentManager.x;
            Objects.requireNonNull(launcher);
            // When no request code is stored under the launcher's key, the launcher was never
            // registered, and this throws.
            Integer requestCode = (Integer) launcher.this$0.c.get(launcher.val$a);
            if (requestCode == null) {
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + launcher.val$b + " and input " + permissions + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            // The key is added before the call and removed if the call throws, so a failed launch
            // leaves that collection as it was.
            launcher.this$0.e.add(launcher.val$a);
            try {
                launcher.this$0.c(requestCode, launcher.val$b, permissions);
            } catch (Exception e) {
                launcher.this$0.e.remove(launcher.val$a);
                throw e;
            }
        } else {
            // Without a launcher, this only throws NullPointerException when that field is null;
            // nothing is requested.
            Objects.requireNonNull(fragmentManager.p);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns an empty View, so the fragment shows nothing.
        return new View(k());
    }
}
