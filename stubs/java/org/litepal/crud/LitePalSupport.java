// Stand-in for LitePal's LitePalSupport: empty model base (no persistence).
package org.litepal.crud;

public abstract class LitePalSupport {
}
