/*
 * Holds one volatile flag, so a write from one thread is seen on any other; only this package can
 * reach it.
 */
package com.bumptech.glide.s.l;

/**
 * Marks whether a pooled object has been released to its pool; FactoryPools' pools set it through
 * setRecycled(boolean). Written here because the served Glide StateVerifier keeps setRecycled
 * package-private.
 */
public final class StateVerifier {
  volatile boolean recycled;

  void setRecycled(boolean isRecycled) {
    this.recycled = isRecycled;
  }
}
