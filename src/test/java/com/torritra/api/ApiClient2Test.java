package com.torritra.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.torritra.TestSupport;
import com.torritra.models.BodyParameterClass;
import com.torritra.reponsemodels.MainResponse;
import com.torritra.stub.server.EventServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiClient2Test {

    private final List<Object> answers = new ArrayList<>();

    private void call(String action, BodyParameterClass body) {
        ApiClient2.getInstance(null).callApi(null, action, body, new ApiCallback() {
            @Override
            public void onSuccess(MainResponse response) {
                answers.add(response);
            }

            @Override
            public void onFailure(String error) {
                answers.add(error);
            }
        });
        int expected = answers.size() + 1;
        TestSupport.waitFor(() -> answers.size() == expected);
    }

    @Test
    public void handsOnTheServersAnswerWhetherOkOrNot() throws Exception {
        EventServer server = TestSupport.startServer();
        try {
            BodyParameterClass body = new BodyParameterClass(TestSupport.helper());
            call("logout_user", body);
            MainResponse refused = (MainResponse) answers.get(0);
            assertEquals(401, (int) refused.getStatus());

            body.email = "ben@example.com";
            body.password = "ben123";
            call("login", body);
            MainResponse ok = (MainResponse) answers.get(1);
            assertEquals(200, (int) ok.getStatus());
            assertEquals("Ben", ok.getData().getUser().getFirstName());
            assertNotNull(ok.getData().getAccessToken());
        } finally {
            server.stop();
        }
    }

    @Test
    public void reportsARefusedConnectionAsFailure() throws Exception {
        EventServer server = TestSupport.startServer();
        server.stop();

        call("login", new BodyParameterClass(TestSupport.helper()));

        assertEquals(String.class, answers.get(0).getClass());
    }
}
