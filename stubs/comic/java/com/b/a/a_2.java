/*
 * Stand-in for an outside library that the comic app starts first in CommonApp.onCreate through the
 * renamed call com.b.a.a_2.a(). Nothing in the tree (no other caller, no import, no comment) shows
 * which library it is or what it does, so it does nothing and lets CommonApp run on.
 */
package com.b.a;

public final class a_2 {
    private a_2() {
    }

    public static void a() {
    }
}
