package apiserver;

import apiserver.ApiServer.ApiError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The scrapbook endpoints: a user's books (created, edited, deleted into the recycle bin), the sheets
 * saved into a book, and the catalogue of covers, tags, templates and materials the editors offer, kept in
 * {@link ApiState}.
 */
final class ScrapEndpoints {

    private ScrapEndpoints() {
    }

    static void register(ApiServer server) {
        ApiState state = server.state;

        // One user's books of a status (1 in use, 0 in the recycle bin), newest first; others see
        // only the public ones.
        server.v1("GET", "scrap/book", call -> {
            int viewer = StartEndpoints.userOf(call);
            int owner = Integer.parseInt(call.query.getOrDefault("user_id", String.valueOf(viewer)));
            int status = Integer.parseInt(call.query.getOrDefault("status", "1"));
            List<Object> list = new ArrayList<>();
            for (ApiState.Book book : state.books.values()) {
                if (book.userId != owner || book.status != status || viewer != owner && book.isPrivate == 1) continue;
                list.add(0, json(state, book, viewer));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("scrap_books", page(list, call));
            return result;
        });

        // A new book needs a name, and a cover and a tag from the catalogue.
        server.v1("POST", "scrap/book", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.Book book = state.addBook(user.userId);
            try {
                write(state, book, call.body);
            } catch (ApiError e) {
                state.books.remove(book.bookId);
                throw e;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("book_id", book.bookId);
            return result;
        });

        // An edit of the owner's book.
        server.v1("PUT", "scrap/book", call -> {
            write(state, own(state, call, call.body.get("book_id").getAsInt()), call.body);
            return new LinkedHashMap<>();
        });

        // Mode 0 moves the owner's books to the recycle bin; mode 1 (from the recycle bin) deletes them for good, with their sheets.
        server.v1("DELETE", "scrap/book", call -> {
            int mode = call.body.get("mode").getAsInt();
            for (JsonElement id : call.body.getAsJsonArray("scrap_books")) {
                ApiState.Book book = own(state, call, id.getAsJsonObject().get("book_id").getAsInt());
                if (mode == 0) {
                    book.status = 0;
                } else {
                    state.books.remove(book.bookId);
                    state.sheets.values().removeIf(sheet -> sheet.bookId == book.bookId);
                }
            }
            return new LinkedHashMap<>();
        });

        // One book; another user's private or deleted book is not shown.
        server.v1("GET", "scrap/book/{bookId}", call -> {
            int viewer = StartEndpoints.userOf(call);
            ApiState.Book book = state.books.get(Integer.parseInt(call.path.get("bookId")));
            if (book == null || book.userId != viewer && (book.isPrivate == 1 || book.status != 1)) {
                throw new ApiError(0, "手帐本不存在或已删除");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("scrap_book", json(state, book, viewer));
            return result;
        });

        // Sheets of a status, newest first: of one book or of one user; another's private books' sheets are not shown.
        server.v1("GET", "scrap/sheet", call -> {
            int viewer = StartEndpoints.userOf(call);
            String bookId = call.query.get("book_id");
            String userId = call.query.get("user_id");
            int status = Integer.parseInt(call.query.getOrDefault("status", "1"));
            List<Object> list = new ArrayList<>();
            for (ApiState.Sheet sheet : state.sheets.values()) {
                ApiState.Book book = state.books.get(sheet.bookId);
                if (sheet.status != status || bookId != null && sheet.bookId != Integer.parseInt(bookId)) continue;
                if (userId != null && sheet.userId != Integer.parseInt(userId)) continue;
                if (viewer != sheet.userId && book.isPrivate == 1) continue;
                list.add(0, json(state, sheet, viewer));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(list, call));
            result.put("total", list.size());
            // The React Native version reads the same page under "scrap_sheets" and "count".
            result.put("scrap_sheets", result.get("list"));
            result.put("count", list.size());
            return result;
        });

        // A sheet saved into one of the user's books: its pages' shots and the zip of its elements.
        server.v1("POST", "scrap/sheet", call -> {
            ApiState.User user = state.user(StartEndpoints.userOf(call));
            ApiState.Book book = own(state, call, call.body.get("book_id").getAsInt());
            ApiState.Sheet sheet = state.addSheet(user.userId, book.bookId);
            write(sheet, call.body);
            sheet.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            return saved(sheet);
        });

        // An edit of the owner's sheet.
        server.v1("PUT", "scrap/sheet", call -> {
            ApiState.Sheet sheet = ownSheet(state, call, call.body.get("sheet_id").getAsInt());
            write(sheet, call.body);
            return saved(sheet);
        });

        // The owner's sheets deleted: mode 0 to the recycle bin, mode 1 for good; or taken back out of the bin.
        server.v1("DELETE", "scrap/sheet", call -> {
            for (JsonElement id : call.body.getAsJsonArray("scrap_sheets")) {
                ApiState.Sheet sheet = ownSheet(state, call, id.getAsJsonObject().get("sheetId").getAsInt());
                if (call.body.get("mode").getAsInt() == 0) sheet.status = 0;
                else state.sheets.remove(sheet.sheetId);
            }
            return new LinkedHashMap<>();
        });
        server.v1("POST", "scrap/sheet/recovery", call -> {
            for (JsonElement id : call.body.getAsJsonArray("sheetIds")) ownSheet(state, call, id.getAsJsonObject().get("sheetId").getAsInt()).status = 1;
            return new LinkedHashMap<>();
        });
        // The owner's books taken back out of the recycle bin.
        server.v1("POST", "scrap/book/recovery", call -> {
            for (JsonElement id : call.body.getAsJsonArray("bookIds")) own(state, call, id.getAsJsonObject().get("book_id").getAsInt()).status = 1;
            return new LinkedHashMap<>();
        });

        // A sheet kept among the signed-in user's favourites (POST), or taken off them (DELETE), while they may see it.
        for (String method : new String[] {"POST", "DELETE"}) {
            server.v1(method, "scrap/{sheetId}/{ownerId}/favorite/sheet", call -> {
                int viewer = StartEndpoints.userOf(call);
                ApiState.Sheet sheet = state.sheets.get(Integer.parseInt(call.path.get("sheetId")));
                if (sheet == null || sheet.status != 1 || sheet.userId != viewer && state.books.get(sheet.bookId).isPrivate == 1) {
                    throw new ApiError(0, "手帐不存在或已删除");
                }
                if (method.equals("POST")) sheet.favoredBy.add(viewer);
                else sheet.favoredBy.remove(viewer);
                return new LinkedHashMap<>();
            });
        }

        // A share done in another app (a sheet or book's, a diary's, ...), recorded for its user; no reward is given.
        server.v1("POST", "{shareObjId}/{shareReportType}/share", call -> {
            state.shares.add(StartEndpoints.userOf(call) + ":" + call.path.get("shareReportType") + "/" + call.path.get("shareObjId"));
            return new LinkedHashMap<>();
        });

        // The signed-in user's favourite sheets that they may still see, newest first.
        server.v1("GET", "scrap/favorite/sheet", call -> {
            int viewer = StartEndpoints.userOf(call);
            List<Object> list = new ArrayList<>();
            for (ApiState.Sheet sheet : state.sheets.values()) {
                if (!sheet.favoredBy.contains(viewer) || sheet.status != 1 || sheet.userId != viewer && state.books.get(sheet.bookId).isPrivate == 1) continue;
                list.add(0, json(state, sheet, viewer));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", page(list, call));
            result.put("total", list.size());
            return result;
        });

        // The catalogue the book editor picks from.
        // The React Native version reads the same catalogue under "covers" and "tags".
        server.v1("GET", "scrap/resource/cover", call -> Map.of("list", state.scrapCovers, "covers", state.scrapCovers, "count", state.scrapCovers.size()));
        server.v1("GET", "cnttag", call -> Map.of("list", state.scrapTags, "tags", state.scrapTags));
        // The templates, each with the zip of its pages.
        server.v1("GET", "scrap/model", call -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> template : state.scrapTemplates) {
                Map<String, Object> t = new LinkedHashMap<>(template);
                t.put("model_zip", server.baseUrl() + "resource/scrap/model/" + template.get("model_id") + ".zip");
                list.add(t);
            }
            return Map.of("models", page(list, call), "count", list.size());
        });

        // The editor's resource set: each panel's types; then a type's materials of a kind, each
        // with its icon and the zip of its data.json and pictures, which the server makes on request.
        server.v1("GET", "scrap/resource/set", call -> {
            Map<String, Object> set = new LinkedHashMap<>();
            for (String kind : new String[] {"pen", "bg", "paster"}) {
                List<Object> types = new ArrayList<>();
                state.scrapMaterialTypes.getOrDefault(kind, Map.of()).forEach((id, name) -> types.add(Map.of("type_id", id, "type_name", name)));
                set.put(kind + "_type", types);
            }
            return set;
        });
        for (String[] kind : new String[][] {{"paster", "pasters"}, {"pen", "pens"}, {"bg", "bgs"}, {"card", "cards"}, {"animate", "animates"}}) {
            server.v1("GET", "scrap/resource/" + kind[0], call -> {
                int type = Integer.parseInt(call.query.getOrDefault("type", "0"));
                List<Object> list = new ArrayList<>();
                for (ApiState.ScrapMaterial material : state.scrapMaterials) {
                    if (!material.kind.equals(kind[0]) || type != 0 && material.type != type) continue;
                    String id = (String) material.data.get("id");
                    String url = server.baseUrl() + "resource/scrap/" + kind[0] + "/" + id;
                    boolean colour = !material.data.containsKey("name");
                    list.add(Map.of("id", Integer.parseInt(id), "name", material.data.get("title"), "icon", url + ".png", "json", "",
                            "zip", colour ? "" : url + ".zip", "color", colour ? material.data.get("color") : ""));
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put(kind[1], page(list, call));
                result.put("type", type);
                result.put("count", list.size());
                return result;
            });
        }
        // The CDN's uploads, where the object storage stand-in keeps them (bucket qycdn).
        server.file("qyresource/", path -> {
            File file = new File(System.getProperty("stub.upload.dir", new File(System.getProperty("java.io.tmpdir"), "obs").getPath()), "qycdn/qyresource/" + path);
            try {
                return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The CDN's files: a material's zip or icon, or a template's zip ("<kind>/<id>.zip").
        server.file("resource/scrap/", path -> {
            String id = path.substring(path.indexOf('/') + 1, Math.max(0, path.lastIndexOf('.')));
            if (path.startsWith("model/")) {
                String pages = state.scrapTemplatePages.get(Integer.parseInt(id));
                return pages == null ? null : zip(Map.of(id + ".json", pages.getBytes(StandardCharsets.UTF_8)));
            }
            for (ApiState.ScrapMaterial material : state.scrapMaterials) {
                if (path.startsWith(material.kind + "/") && material.data.get("id").equals(id)) {
                    return path.endsWith(".zip") ? zip(server, material.data) : png(material.data);
                }
            }
            return null;
        });
    }

    /** A material's zip: its data.json and a plain picture for each file it names (its name and header). */
    private static byte[] zip(ApiServer server, Map<String, Object> data) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("data.json", server.gson.toJson(data).getBytes(StandardCharsets.UTF_8));
        files.put(data.get("name") + ".png", png(data));
        if (data.containsKey("header")) files.put(data.get("header") + ".png", png(data));
        return zip(files);
    }

    private static byte[] zip(Map<String, byte[]> files) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue());
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A material's picture: a solid square in a colour of its own, of its size. */
    private static byte[] png(Map<String, Object> data) {
        try {
            int width = Integer.parseInt((String) data.getOrDefault("width", "64"));
            int height = Integer.parseInt((String) data.getOrDefault("height", "64"));
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB(data.get("id").hashCode() * 0.13f, 0.6f, 0.9f)));
            g.fillRect(0, 0, width, height);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A saved sheet's id, with the reward notice the answer carries (none here). */
    private static Map<String, Object> saved(ApiState.Sheet sheet) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("sheet_id", sheet.sheetId);
        result.put("reminderType", -1);
        result.put("reminderMsg", "");
        result.put("valArray", "");
        return result;
    }

    private static ApiState.Sheet ownSheet(ApiState state, ApiServer.V1Call call, int sheetId) {
        ApiState.Sheet sheet = state.sheets.get(sheetId);
        if (sheet == null || sheet.userId != StartEndpoints.userOf(call)) throw new ApiError(0, "手帐不存在或已删除");
        return sheet;
    }

    private static ApiState.Book own(ApiState state, ApiServer.V1Call call, int bookId) {
        ApiState.Book book = state.books.get(bookId);
        if (book == null || book.userId != StartEndpoints.userOf(call)) throw new ApiError(0, "手帐本不存在或已删除");
        return book;
    }

    /** A book's name, cover, tag and privacy; a blank name or a cover or tag not in the catalogue is refused. */
    private static void write(ApiState state, ApiState.Book book, JsonObject body) {
        if (text(body, "name").isBlank()) throw new ApiError(0, "手帐本名称不能为空");
        int coverId = body.get("cover_id").getAsInt();
        int tagId = body.get("tag_id").getAsInt();
        if (find(state.scrapCovers, "id", coverId) == null || find(state.scrapTags, "tag_id", tagId) == null) {
            throw new ApiError(0, "请选择封面和标签");
        }
        book.name = text(body, "name");
        book.isPrivate = body.get("ifprivate").getAsInt();
        book.coverId = coverId;
        book.tagId = tagId;
    }

    private static void write(ApiState.Sheet sheet, JsonObject body) {
        sheet.name = text(body, "name");
        sheet.modelId = body.has("model_id") ? body.get("model_id").getAsInt() : 0;
        sheet.paperCount = body.get("paper_count").getAsInt();
        sheet.zipUrl = text(body, "zip_url");
        sheet.shortcuts.clear();
        for (JsonElement shot : body.getAsJsonArray("shotcuts")) sheet.shortcuts.add(text(shot.getAsJsonObject(), "img_url"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, int id) {
        for (Map<String, Object> item : list) if (((Number) item.get(key)).intValue() == id) return item;
        return null;
    }

    static Map<String, Object> json(ApiState state, ApiState.Book book, int viewer) {
        int sheets = 0;
        int papers = 0;
        for (ApiState.Sheet sheet : state.sheets.values()) {
            if (sheet.bookId == book.bookId && sheet.status == 1) {
                sheets++;
                papers += sheet.paperCount;
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("book_id", book.bookId);
        b.put("cover_id", book.coverId);
        b.put("cover", find(state.scrapCovers, "id", book.coverId));
        b.put("tag_id", book.tagId);
        b.put("user_id", book.userId);
        ApiState.User owner = state.user(book.userId);
        Map<String, Object> user = DiaryEndpoints.user(owner);
        // The React Native version's author card also reads these; userRelation: 1 the viewer follows the author, 2 the reverse, 3 both.
        user.put("addr", owner.addr);
        user.put("constellation", owner.constellation);
        user.put("sex", owner.sex);
        user.put("vip", owner.vip);
        user.put("focus_num", owner.fans());
        ApiState.User seer = state.users.get(viewer);
        user.put("userRelation", (seer != null && seer.focus.contains(owner.userId) ? 1 : 0) + (owner.focus.contains(viewer) ? 2 : 0));
        b.put("user", user);
        b.put("name", book.name);
        b.put("ifprivate", book.isPrivate);
        b.put("status", book.status);
        b.put("like", Map.of("num", book.likedBy.size(), "totalNum", book.likedBy.size()));
        b.put("comment", Map.of("num", 0, "totalNum", 0));
        b.put("view_num", 0);
        b.put("my_like", book.likedBy.contains(viewer) ? 1 : 0);
        b.put("sheet_count", sheets);
        b.put("paper_count", papers);
        b.put("limit_count", ApiState.Book.LIMIT);
        b.put("my_favorite", 0);
        b.put("tag", find(state.scrapTags, "tag_id", book.tagId));
        return b;
    }

    /** A like of the user on a book it may see (like type 4), taken back by the next one: the change of the count. */
    static Map<String, Object> like(ApiState state, int userId, int bookId) {
        ApiState.Book book = state.books.get(bookId);
        if (book == null || book.userId != userId && (book.isPrivate == 1 || book.status != 1)) throw new ApiError(0, "手帐本不存在或已删除");
        boolean liked = book.likedBy.add(userId);
        if (!liked) book.likedBy.remove(userId);
        return Map.of("likeNum", liked ? 1 : -1);
    }

    static Map<String, Object> json(ApiState state, ApiState.Sheet sheet, int viewer) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("sheet_id", sheet.sheetId);
        s.put("book_id", sheet.bookId);
        s.put("user_id", sheet.userId);
        s.put("user", DiaryEndpoints.user(state.user(sheet.userId)));
        s.put("model_id", sheet.modelId);
        s.put("paper_count", sheet.paperCount);
        s.put("sheet_sort", state.sheets.values().stream().filter(other -> other.bookId == sheet.bookId && other.sheetId <= sheet.sheetId).count());
        s.put("status", sheet.status);
        s.put("name", sheet.name);
        s.put("zip_url", sheet.zipUrl);
        List<Object> shots = new ArrayList<>();
        for (String url : sheet.shortcuts) shots.add(Map.of("img_url", url, "img_suffix", "png"));
        s.put("shotcuts", shots);
        s.put("create_time", sheet.createTime);
        s.put("book", json(state, state.books.get(sheet.bookId), 0));
        s.put("my_favorite", sheet.favoredBy.contains(viewer) ? 1 : 0);
        return s;
    }

    private static List<Object> page(List<Object> list, ApiServer.V1Call call) {
        int page = Integer.parseInt(call.query.getOrDefault("p", "0"));
        int rows = Integer.parseInt(call.query.getOrDefault("rn", "10"));
        return list.subList(Math.min(page * rows, list.size()), Math.min((page + 1) * rows, list.size()));
    }

    private static String text(JsonObject body, String key) {
        String value = ApiServer.string(body, key);
        return value == null ? "" : value;
    }
}
