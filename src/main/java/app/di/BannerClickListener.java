/*
 * Final class implementing Listener that declares no members of its own.
 */
package app.di;

import app.events.Listener;

public final class BannerClickListener implements Listener {
}
