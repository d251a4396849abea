package com.bumptech.glide.s.l;

/**
 * Marks whether a pooled object has been released to its pool; a_2's pools set it through
 * a(boolean). Written here because the served Glide StateVerifier keeps setRecycled package-private.
 */
public final class c_2 {
  volatile boolean b;

  void a(boolean isRecycled) {
    this.b = isRecycled;
  }
}
