/*
 * Action mode whose visible state lives on an ActionBarContextView. Title, subtitle, custom view
 * and the title-optional setting are forwarded to that bar, and the getters read them back from
 * it. Menu item clicks are passed to the object held in pa's b_3 field, and a menu change makes
 * pa.r run with this mode and menu h. Finishing is one-shot: a sets g and notifies pa.m only the
 * first time. Fields c, d, e and h are assigned from outside, and the methods that dereference
 * them fail until they are set.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ml3 extends c2 implements ta2 {
    // Bar that shows this mode's title, subtitle and custom view
    public ActionBarContextView d;
    // Callback notified when the mode finishes or its menu changes
    public pa e;
    // Used to resolve string resources
    public Context c;
    // Whether the mode has already finished
    public boolean g;
    // Custom view, held weakly
    public WeakReference f;
    public va2 h;

    @Override
    public final void a() {
        if (this.g) {
            return;
        }
        // g is set before the callback runs, so a re-entrant call to a during m returns early
        // instead of notifying twice.
        this.g = true;
        this.e.m(this);
    }

    @Override
    public final View b() {
        WeakReference weakReference = this.f;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final va2 c() {
        return this.h;
    }

    @Override
    public final MenuInflater d() {
        // A new inflater is built on each call from the bar's context.
        return new zp3(this.d.getContext());
    }

    @Override
    public final void e(va2 menu) {
        // Runs the pa refresh first, then updates the bar's widget.
        h();
        // The bar's d field can be null, so n() is called only when it is present.
        androidx.appcompat.widget.b widget = this.d.d;
        if (widget != null) {
            widget.n();
        }
    }

    @Override
    public final CharSequence f() {
        return this.d.getSubtitle();
    }

    @Override
    public final CharSequence g() {
        return this.d.getTitle();
    }

    @Override
    public final void h() {
        this.e.r(this, this.h);
    }

    @Override
    public final boolean i() {
        return this.d.s;
    }

    @Override
    public final void j(View view) {
        this.d.setCustomView(view);
        // Only a weak reference is kept, so b() returns null after a null view is passed in or
        // once the view is no longer reachable.
        this.f = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void k(int i) {
        m(this.c.getString(i));
    }

    @Override
    public final boolean l(va2 menu, MenuItem menuItem) {
        // The cast to b2 throws ClassCastException if b_3 holds any other type.
        return ((b2) this.e.b_3).j(this, menuItem);
    }

    @Override
    public final void m(CharSequence charSequence) {
        this.d.setSubtitle(charSequence);
    }

    @Override
    public final void n(int i) {
        o(this.c.getString(i));
    }

    @Override
    public final void o(CharSequence charSequence) {
        this.d.setTitle(charSequence);
    }

    @Override
    public final void p(boolean optional) {
        // Records the flag in the inherited field b as well as on the bar.
        this.b = optional;
        this.d.setTitleOptional(optional);
    }
}
