/*
 * Checks FactoryPools' thread-safe pools. Objects come from the factory until released ones are
 * kept, and release marks an object recycled through its StateVerifier while acquire clears that
 * mark. The list pool hands back the same list, emptied.
 */
package com.bumptech.glide.s.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import androidx.core.util.Pools;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

  /**
   * A minimal Poolable whose verifier the test reads directly to see the recycled flag.
   */
  static final class Item implements FactoryPools.Poolable {
    final StateVerifier verifier = new StateVerifier();

    @Override
    public StateVerifier getVerifier() {
      return verifier;
    }
  }

  @Test
  public void poolCreatesReusesAndFlagsRecycled() {
    // A one-element array lets the lambda count factory calls, since a captured local must be
    // effectively final.
    final int[] created = {0};
    // Capacity 1: at most one released object is kept idle.
    Pools.Pool<Item> pool = FactoryPools.threadSafe(1, () -> {
      created[0]++;
      return new Item();
    });

    Item first = pool.acquire();
    // The pool starts empty, so both acquires go to the factory, giving two distinct objects and a
    // count of 2.
    Item second = pool.acquire();
    assertNotSame(first, second);
    assertEquals(2, created[0]);
    assertFalse(first.getVerifier().recycled);

    assertTrue(pool.release(first));
    assertTrue("released object must be flagged recycled", first.getVerifier().recycled);
    // The pool keeps one idle object; the second release is dropped but still flagged.
    assertTrue(!pool.release(second));

    // Acquire hands back the kept object and clears its flag, and the factory count stays at 2.
    assertSame(first, pool.acquire());
    assertFalse(first.getVerifier().recycled);
    assertEquals(2, created[0]);
  }

  @Test
  public void listPoolClearsOnRelease() {
    Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
    List<String> list = pool.acquire();
    list.add("x");
    pool.release(list);

    List<String> again = pool.acquire();
    assertSame(list, again);
    assertTrue(again.isEmpty());
  }
}
