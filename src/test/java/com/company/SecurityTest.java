/*
 * Checks the key store and master key calls end to end, with the test acting as its own callback
 * and recording notifications and logs in events. Before each test, start loads both libraries and
 * points a fresh store at the temporary folder. It then calls restart, which reinitializes,
 * re-registers this callback and opens that store.
 */
package com.company;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class SecurityTest implements WsecFPCallBack {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> events = new ArrayList<>();
    public void WSEC_FP_WriLog(int level, KmcStringParam file, KmcStringParam function, int line, KmcStringParam wsecLog) {
        events.add("log " + level);
        // The log entry is recorded before the throw, so it stays in events;
        // failuresAreRejectedAndLogged still expects RegFuncEx to return a code.
        throw new RuntimeException();
    }
    public void WSEC_FP_Notify(int code, KmcStringParam data, int notifyParaLen) {
        events.add(code + " " + data.getValue() + " " + notifyParaLen);
    }
    public void WSEC_FP_DoEvents() {
    }
    private final WsecInit init = new WsecInit(this);
    private final KmcMasterKey mk = new KmcMasterKey();
    private final KmcIntParam id = new KmcIntParam();
    private final KmcMkInfo info = new KmcMkInfo();
    private final KmcStringParam path = new KmcStringParam();
    private String store;

    @Before public void start() {
        init.loadLib();
        mk.loadLib();
        store = tmp.getRoot() + "/ks";
        restart();
    }
    private int restart() {
        // Uninit runs first, so every restart, including the first one from start, begins from a
        // fresh JniInit.
        init.JniUninit();
        init.JniInit();
        init.RegFuncEx(this);
        return init.InitializeEx(0, new KmcKeyStoreFileName(store), true);
    }

    @Test public void keyStoreIsReadBackAndChecked() throws Exception {
        // The store file already exists after start, and a clean restart must leave its bytes
        // unchanged.
        byte[] saved = Files.readAllBytes(Path.of(store));
        assertEquals(0, restart());
        assertArrayEquals(saved, Files.readAllBytes(Path.of(store)));
        // Appending one byte must make the next InitializeEx fail and notify with code 5, the
        // store path, and the path's length as notifyParaLen.
        Files.writeString(Path.of(store), "x", StandardOpenOption.APPEND);
        assertNotEquals(0, restart());
        assertTrue(events.contains("5 " + store + " " + store.length()));
    }
    @Test public void createThenHighestId() {
        assertEquals(0, mk.CreateMkEx(0, id));
        // Index 1 is checked because one event comes before this notify; it reports key id 2,
        // which GetMaxMkId must then return.
        assertEquals("3 dm=0 id=2 type=0 16", events.get(1));
        assertEquals(0, mk.GetMaxMkId(0, id));
        assertEquals(2, id.getValue());
    }
    @Test public void registerThenDetail() throws Exception {
        String key = Files.write(tmp.newFile().toPath(), new byte[] {1}).toString();
        assertEquals(0, mk.RegisterMkEx(0, 1, key, 100));
        assertEquals(0, mk.GetMkDetail(0, 100, info, path, id));
        assertEquals(List.of(0, 100, 1, key, 1), List.of(info.getDomainId(), info.getKeyId(), info.getStatus(), path.getValue(), id.getValue()));
    }
    @Test public void setStatus() {
        // Key 1 is used without any create call, so a freshly initialized store must already hold
        // it.
        assertEquals(0, mk.SetMkStatus(0, 1, 0));
        mk.GetMkDetail(0, 1, info, path, id);
        assertEquals(0, info.getStatus());
    }
    @Test public void removeKey() {
        assertEquals(0, mk.RmvMk(0, 1));
        // With key 1 removed, GetMaxMkId must fail, so no key may remain.
        assertNotEquals(0, mk.GetMaxMkId(0, id));
    }
    @Test public void failuresAreRejectedAndLogged() throws Exception {
        // Cleared so that only the events from the rejected registration below are compared.
        events.clear();
        assertNotEquals(0, init.RegFuncEx(null));
        assertEquals(List.of("log " + KmcEnum.WSEC_LOG_LEVEL_ENUM.WSEC_LOG_ERR.ordinal()), events);
        // All five calls run while the array is built: registering from the store file or from an
        // empty new file, reading or removing key 2, and setting status 2 on key 1 must each
        // return nonzero.
        for (int code : new int[] {mk.RegisterMkEx(0, 1, store, 1), mk.RegisterMkEx(0, 1, tmp.newFile().getPath(), 2),
                mk.GetMkDetail(0, 2, info, path, id), mk.SetMkStatus(0, 1, 2), mk.RmvMk(0, 2)}) {
            assertNotEquals(0, code);
        }
        // After JniUninit, key calls must fail until the next restart.
        init.JniUninit();
        assertNotEquals(0, mk.CreateMkEx(0, id));
    }
}
