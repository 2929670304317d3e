package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.StubServer;

/** Logs in to the stand-in server with a seeded account (stubs/seed.json) and with a wrong password. */
public class StubServerTest {
    private StubServer server;

    @Before
    public void start() throws IOException {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String[] post(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String[]{String.valueOf(code), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    @Test
    public void loginAnswersATokenAndRefusesAWrongPassword() throws IOException {
        String[] ok = post("dispatcher/login", "{\"email\":\"owner@harborkitchen.example\",\"password\":\"harbor-owner-1\",\"requireRefresh\":true}");
        assertEquals("200", ok[0]);
        assertTrue(ok[1], ok[1].matches("(?s).*\"accessToken\":\"[\\w-]+\\.[\\w-]+\\.[\\w-]+\".*\"refreshToken\":\".+"));

        String[] refused = post("dispatcher/login", "{\"email\":\"owner@harborkitchen.example\",\"password\":\"not-the-password\"}");
        assertEquals("401", refused[0]);
        assertTrue(refused[1], refused[1].contains("\"errorMessage\":\"Invalid email or password\""));
    }
}
