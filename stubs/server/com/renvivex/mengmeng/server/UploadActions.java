/*
 * Part of the server stand-in: UploadServlet. Saves each uploaded file under a new name and answers
 * {"title":"1","names":[...]} with the files' URLs in upload order (the app sends back the bare
 * names, see FileUtil.getFileName); the files are served by StandInServer at
 * /MengMengServer/files/<name>.
 */
package com.renvivex.mengmeng.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UploadActions {
    private UploadActions() {
    }

    public static void register(StandInServer server) {
        server.on("UploadServlet", null, request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : request.files.entrySet()) {
                String original = file.getKey();
                int dot = original.lastIndexOf('.');
                String name = server.store.nextId() + (dot < 0 ? "" : original.substring(dot));
                server.store.files.put(name, file.getValue());
                names.add(server.fileUrl(name));
            }
            reply.put("title", "1");
            reply.put("names", names);
            return reply;
        });
    }
}
