package com.callarix.keji.utils;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;
import com.callarix.keji.utils.story.StoryStoreUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import server.SharedPaths;
import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on in the shared code: cache expiry, info codes, uploads, the story store. */
public class SharedRulesTest extends Screens {

    @Test
    public void cacheKeepsValuesUntilTheirSaveTimePasses() throws Exception {
        ACache cache = ACache.get(WLLibrary.mContext, "test");
        cache.put("forever", "a");
        cache.put("short", "b", 1);
        cache.put("object", new java.util.ArrayList<>(java.util.Arrays.asList("x", "y")));
        assertEquals("b", cache.getAsString("short"));
        Thread.sleep(1100);
        assertNull(cache.getAsString("short"));
        assertEquals("a", cache.getAsString("forever"));
        assertEquals(java.util.Arrays.asList("x", "y"), cache.getAsObject("object"));
        cache.remove("forever");
        assertNull(cache.getAsString("forever"));
    }

    private Resource<BaseModel> answerWith(boolean status, int infoCode, String message) {
        server.on("test/code", req -> {
            JsonObject answer = StubServer.fail(infoCode, message);
            answer.addProperty("status", status);
            return answer;
        });
        AtomicReference<Resource<BaseModel>> got = new AtomicReference<>();
        ServiceApi.basePostRequest("test/code", new BaseParamModel(), BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> r) {
                        got.set(r);
                    }
                });
        waitFor(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void infoCodesPickTheErrorTextOnlyWhenStatusIsFalse() {
        Resource<BaseModel> busy = answerWith(false, 0, "raw");
        assertEquals(Resource.Status.ERROR, busy.status);
        assertEquals("服务器忙", busy.message);
        assertEquals("未设置支付密码", answerWith(false, 10008, "raw").message);
        // an unlisted code keeps the server's own text
        assertEquals("own text", answerWith(false, 4242, "own text").message);
        // status alone decides success
        Resource<BaseModel> ok = answerWith(true, 10008, "raw");
        assertEquals(Resource.Status.SUCCESS, ok.status);
        assertNull(ok.message);
    }

    @Test
    public void uploadedPictureIsStoredOnTheServerUnderItsName() throws Exception {
        signIn(user("uploader"));
        File pic = File.createTempFile("pic", ".jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(pic)) {
            out.write(bytes);
        }
        LocalMedia media = new LocalMedia(pic.getPath(), 0, 1, "image/jpeg", 800, 600);
        media.setCompressPath(pic.getPath());

        AtomicReference<UploadMediaModel> got = new AtomicReference<>();
        UploadResUtil.uploadPic(media, "QNA", Config.oss_question_answer_img).subscribe(got::set);
        waitFor(() -> got.get() != null);

        String name = got.get().getPic();
        assertNotNull(name);
        // the name carries the size hints after the file name
        assertEquals("?wl-object=info&w_800&h_600", name.substring(name.indexOf('?')));
        String file = name.substring(0, name.indexOf('?'));
        assertArrayEquals(bytes, SharedPaths.objects(server).get(Config.oss_question_answer_img + file));
    }

    /** A moment's saved place and the stories posted to it are kept apart. */
    @Test
    public void momentPlaceAndPostedStoriesAreKeptApart() {
        StoryStoreUtil store = new StoryStoreUtil();
        store.saveMommentRecord(7, 2);
        store.savePostMoment(7, "s1");
        assertEquals(2, store.loadMommentRecord(7));
        assertTrue(store.hasPostMoment(7, "s1"));
    }
}
