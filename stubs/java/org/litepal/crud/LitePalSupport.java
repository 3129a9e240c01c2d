// Stand-in for LitePal (org.litepal.guolindev:core): empty base class of the app's database models
// (no persistence here; the app only extends it).
package org.litepal.crud;

public abstract class LitePalSupport {
}
