/*
 * Inflates the about_frag layout under the app theme and takes the about_logo view out of its
 * parent. It then expects AboutBinding.bind to reject the edited tree with a NullPointerException
 * whose message gives that id's full resource name: package, type and entry.
 */
package app.binding;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dmw.comicworld.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** bind() names the first view, in its lookup order, that the layout lacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingMissingViewTest {
    @Test
    public void bindNamesTheFirstMissingView() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A null parent with attachToRoot false returns the layout's own root, detached, so its
        // children can be removed before binding.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.about_frag, null, false);
        // about_copyright is looked up first, about_logo second.
        View logo = root.findViewById(R.id.about_logo);
        ((ViewGroup) logo.getParent()).removeView(logo);
        try {
            AboutBinding.bind(root);
            // Reached only if bind() returns normally even though the view is missing.
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: dmw.comicworld.app:id/about_logo", e.getMessage());
        }
    }
}
