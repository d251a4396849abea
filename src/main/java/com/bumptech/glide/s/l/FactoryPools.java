/*
 * Wraps androidx Pools with a Factory that makes an object whenever the pool is empty and a
 * Resetter applied as each object is released. threadSafe and threadSafeList both end in build,
 * which yields a FactoryPool over a SynchronizedPool. Poolable objects get the no-op resetter, and
 * their StateVerifier records whether they are in use or back in the pool.
 */
package com.bumptech.glide.s.l;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Factory methods for creating resource pools. */
public final class FactoryPools {
  /**
   * Shared no-op resetter, handed out for any element type through the unchecked cast in emptyResetter().
   */
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  /** A simple resource pool that is used to create instances of {@link Poolable}. */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> threadSafe(
      int size, @NonNull Factory<T> localFactory) {
    // SynchronizedPool lets acquire and release run on different threads, and size caps how many
    // idle objects are kept.
    return build(new Pools.SynchronizedPool<T>(size), localFactory);
  }

  /**
   * A simple resource pool that is used to create instances of {@link List}. The list of list
   * hold only {@link ArrayList}.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList() {
    // Keeps at most 20 idle lists; further released lists are not kept.
    return threadSafeList(20);
  }

  /** A simple resource pool that is used to create instances of {@link List}. */
  @NonNull
  public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
    return build(
        new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            // The list is cleared on release, so the next acquire always gets an empty list.
            object.clear();
          }
        });
  }

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return build(pool, factory, FactoryPools.<T>emptyResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> build(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    // Every pool handed out is this wrapper, so acquire and release always pass through the
    // factory and resetter.
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> emptyResetter() {
    // The cast is unchecked but holds for any T, because this resetter never touches its argument.
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /**
   * Types that can be pooled expose a StateVerifier, which FactoryPool flags on every acquire and
   * release.
   */
  public interface Poolable {
    @NonNull
    StateVerifier getVerifier();
  }

  /**
   * Wraps a pool with a factory for new objects and a callback that resets objects on release.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    private final Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    FactoryPool(
        @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      T result = pool.acquire();

      // Null means the pool held nothing idle, so a fresh object comes from the factory instead.
      if (result == null) {
        result = factory.create();

        // The creation line is written only when verbose logging is enabled for the FactoryPools
        // tag.
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }

      // Pooled Poolable objects are flagged with false while in use and with true once released.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T resource) {
      if (resource instanceof Poolable) {
        ((Poolable) resource).getVerifier().setRecycled(true);
      }
      // The reset runs before the object re-enters the pool, so no later acquirer sees its old
      // state.
      resetter.reset(resource);
      // Returns false when the underlying pool is already full, and the object is then dropped
      // after being flagged and reset. androidx's SimplePool also throws IllegalStateException if
      // an object still in the pool is released again.
      return pool.release(resource);
    }
  }

  /** Called to reset a pooled resource. */
  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  /** Called to create new objects as needed. */
  public interface Factory<T> {
    T create();
  }
}
