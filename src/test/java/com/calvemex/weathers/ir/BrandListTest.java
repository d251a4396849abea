package com.calvemex.weathers.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvemex.weathers.CoreTestSupport;
import com.calvemex.weathers.callback.RemotePinpaiCallback;
import com.calvemex.weathers.entity.RemotePinpai;
import com.calvemex.weathers.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The brand list: kept in the preferences per category, fetched from the server on a miss. */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    @Before
    public void setUp() throws Exception {
        CoreTestSupport.reset();
    }

    @Test
    public void cachedBrandsComeBackUnderTheirCategory() {
        List<RemotePinpai> brands = new ArrayList<>();
        brands.add(brand("格力", "101"));
        brands.add(brand("美的", "102"));
        PrefsHelper.getInstance().saveList("空调", brands);
        PrefsHelper.getInstance().saveList("电视", new ArrayList<RemotePinpai>());

        List<RemotePinpai> cached = PrefsHelper.getInstance().getPinpaiList("空调");
        assertEquals(2, cached.size());
        assertEquals("美的", cached.get(1).getBn());
        assertEquals("102", cached.get(1).getId());
        assertTrue(PrefsHelper.getInstance().getPinpaiList("电视").isEmpty());
    }

    @Test
    public void aMissAsksTheServerAndItsFailureComesBack() throws Exception {
        // The signed request's header names are hidden (empty), which OkHttp refuses: the request
        // ends in the error callback, before anything leaves the machine.
        final List<String> got = new ArrayList<>();
        RemoteRepository.getInstance().fetchBrands(2, new RemotePinpaiCallback() {
            @Override
            public void onPinpaiList(List<RemotePinpai> pinpais) {
                got.add("list");
            }

            @Override
            public void onPinpaiStatus(int code, String msg) {
                got.add(code + ":" + msg);
            }
        });
        CoreTestSupport.waitFor(() -> !got.isEmpty());
        assertEquals("1:name is empty", got.get(0));
    }

    private static RemotePinpai brand(String bn, String id) {
        RemotePinpai brand = new RemotePinpai();
        brand.setBn(bn);
        brand.setId(id);
        return brand;
    }
}
