// Stand-in server's endpoints for the sharing, work orders and browsing history (see HospitalServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import server.HospitalServer.Call;
import server.HospitalServer.Reply;

final class ShareRoutes {

    /** Work orders: share applications (orderType 0) and reports (orderType 1, one per libraryComplaints row). */
    private static final String ORDERS = "shareOrders";
    /** Materials opened: {userKey, materialKey, readTime}, oldest first, one row per user and material. */
    private static final String HISTORY = "shareReadHistory";
    private static final String[] SHARE_STATES = {"待审核", "已通过", "已驳回"};
    private static final String[] REPORT_STATES = {"待审核", "需修改", "无需修改"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ShareRoutes() {
    }

    static void register(HospitalServer s) {
        // Address book: everyone but the caller, '#' names last, narrowed by conditions.userText.
        s.route("common/blend/findMailUserList", c -> {
            String word = condition(c, "userText").toLowerCase();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (text(user, "userKey").equals(text(c.user, "userKey"))) continue;
                JsonObject spell = HospitalServer.find(s.table("shareUserSpells"), "userKey", text(user, "userKey"));
                String pinyin = text(spell, "pinyin");
                if (!(text(user, "trueName") + "\n" + text(user, "userName") + "\n" + pinyin).toLowerCase().contains(word)) continue;
                String initial = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                JsonObject row = new JsonObject();
                row.addProperty("userKey", text(user, "userKey"));
                row.addProperty("userName", text(user, "userName"));
                row.addProperty("trueName", text(user, "trueName"));
                row.addProperty("pinyin", pinyin);
                row.addProperty("userInitial", initial.matches("[A-Z]") ? initial : "#");
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> "#".equals(text(r, "userInitial"))).thenComparing(r -> text(r, "pinyin")));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("pageNum", 1);
            page.addProperty("pages", 1);
            page.addProperty("size", list.size());
            return page;
        });
        // The caller's departments and groups, narrowed by conditions.groupName.
        s.route("common/blend/findUserGroupList", c -> {
            String word = condition(c, "groupName").toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("shareGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (!contains(group.getAsJsonArray("memberKeys"), text(c.user, "userKey"))) continue;
                if (!text(group, "groupName").toLowerCase().contains(word)) continue;
                JsonObject row = new JsonObject();
                for (String field : new String[]{"groupKey", "groupName", "groupType"}) row.addProperty(field, text(group, field));
                list.add(row);
            }
            return list;
        });

        // The share settings of one of the caller's materials: those of its open application, else its own.
        s.route("library/app/share/detail", c -> {
            JsonObject material = ownMaterial(s, c, c.param("key"));
            JsonObject order = shareOrder(s, c.user, text(material, "key"));
            return order != null && number(order, "orderStatus") != 1 ? order.getAsJsonObject("share").deepCopy() : settings(s, material);
        });
        // Saving: "only me" applies at once; sharing to a plate (A) or to people/groups (C) opens an
        // application to the plate's admins (one per material and applicant, re-opened on each save).
        s.route("library/app/share", c -> {
            JsonObject material = ownMaterial(s, c, c.param("key"));
            String scope = c.param("sharedScope");
            if (!"A".equals(scope) && !"B".equals(scope) && !"C".equals(scope)) throw new Reply(400, "请选择共享范围");
            JsonObject auth = c.json.has("operationAuth") && c.json.get("operationAuth").isJsonObject() ? c.json.getAsJsonObject("operationAuth") : new JsonObject();
            JsonObject share = new JsonObject();
            share.addProperty("key", text(material, "key"));
            share.addProperty("copyrightType", num(c.param("copyrightType"), number(material, "copyrightType")));
            share.addProperty("isDown", number(auth, "is_down"));
            share.addProperty("isShare", number(auth, "is_share"));
            share.addProperty("isCollection", number(auth, "is_collection"));
            share.addProperty("sharedScope", scope);
            JsonObject order = shareOrder(s, c.user, text(material, "key"));
            if ("B".equals(scope)) {
                plate(s, share, text(material, "classificationKey"));
                people(share, new ArrayList<>(), new ArrayList<>());
                apply(s, material, share, false);
                if (order != null && number(order, "orderStatus") == 0) {
                    s.table(ORDERS).remove(order);
                    closeTodos(s, order, true);
                }
                return null;
            }
            JsonObject two = HospitalServer.find(s.table("libraryClassify"), "key", c.param("plateKey"));
            if (two == null || text(two, "parentKey").isEmpty()) throw new Reply(400, "请选择共享板块");
            plate(s, share, text(two, "key"));
            List<String> reviewers = admins(s, text(two, "key"));
            if (reviewers.isEmpty()) throw new Reply(400, "该板块暂无管理员，无法共享");
            List<JsonObject> users = new ArrayList<>();
            List<JsonObject> groups = new ArrayList<>();
            if ("C".equals(scope)) {
                for (String key : keys(c.param("visibleIds"))) {
                    JsonObject user = HospitalServer.find(s.table("users"), "userKey", key);
                    if (user == null) throw new Reply(400, "通讯录好友不存在");
                    users.add(user);
                }
                JsonElement list = c.json.get("groupList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) {
                        JsonObject group = HospitalServer.find(s.table("shareGroups"), "groupKey", text(e.getAsJsonObject(), "groupKey"));
                        if (group == null) throw new Reply(400, "群组不存在");
                        if (!groups.contains(group)) groups.add(group);
                    }
                }
                if (users.isEmpty() && groups.isEmpty()) throw new Reply(400, "请选择通讯录好友或群组");
            }
            people(share, users, groups);
            if (order == null) {
                order = new JsonObject();
                order.addProperty("key", s.newToken());
                order.addProperty("orderType", 0);
                order.addProperty("refKey", text(material, "key"));
                order.addProperty("userKey", text(c.user, "userKey"));
                s.table(ORDERS).add(order);
            } else {
                closeTodos(s, order, true);
            }
            order.addProperty("title", text(material, "title"));
            order.add("share", share);
            order.add("reviewerKeys", array(reviewers));
            open(s, order, "提交申请", "板块管理员审批");
            for (String reviewer : reviewers) todo(s, order, reviewer);
            return null;
        });

        s.route("library/app/order/myApplyList", c -> orders(s, c, order -> text(order, "userKey").equals(text(c.user, "userKey"))));
        s.route("library/app/order/myApproveList", c -> orders(s, c, order -> reviewer(order, c.user)));
        s.route("library/app/order/detail", c -> {
            JsonObject order = order(s, c.param("key"));
            if (!text(order, "userKey").equals(text(c.user, "userKey")) && !reviewer(order, c.user)) throw new Reply(400, "无权查看该工单");
            JsonObject work = new JsonObject();
            work.addProperty("key", text(order, "key"));
            work.addProperty("refKey", text(order, "refKey"));
            work.addProperty("userName", text(HospitalServer.find(s.table("users"), "userKey", text(order, "userKey")), "trueName"));
            work.addProperty("reason", text(order, "reason"));
            work.addProperty("twoPlateReviewer", String.join(",", strings(order.getAsJsonArray("reviewerKeys"))));
            work.addProperty("orderStatus", number(order, "orderStatus"));
            work.addProperty("orderStatusName", state(order));
            JsonObject detail = new JsonObject();
            detail.add("workOrder", work);
            detail.add("material", file(s, order));
            if (number(order, "orderType") == 0) detail.add("share", order.getAsJsonObject("share").deepCopy());
            detail.add("infoVoList", order.getAsJsonArray("steps").deepCopy());
            return detail;
        });
        // adopt 1: a share approved (and published) / a report needing changes; adopt 2: rejected / no change needed.
        s.route("library/app/order/verify", c -> {
            JsonObject order = order(s, c.param("key"));
            if (!reviewer(order, c.user)) throw new Reply(400, "无权审核该工单");
            if (number(order, "orderStatus") != 0) throw new Reply(400, "该工单已审核");
            int adopt = num(c.param("adopt"), 0);
            if (adopt != 1 && adopt != 2) throw new Reply(400, "请选择审核结果");
            boolean share = number(order, "orderType") == 0;
            String opinion = c.param("reviewerOpinion") == null ? "" : c.param("reviewerOpinion").trim();
            if (opinion.isEmpty() && adopt == (share ? 2 : 1)) throw new Reply(400, share ? "请输入驳回理由" : "请输入修改理由");
            if (share && adopt == 1) {
                JsonObject material = material(s, text(order, "refKey"));
                if (material == null) throw new Reply(400, "资料不存在");
                apply(s, material, order.getAsJsonObject("share"), true);
            }
            order.addProperty("orderStatus", adopt);
            JsonArray steps = order.getAsJsonArray("steps");
            JsonObject step = steps.get(steps.size() - 1).getAsJsonObject();
            step.addProperty("uploaderName", text(c.user, "trueName"));
            step.addProperty("orderStatus", String.valueOf(adopt));
            step.addProperty("orderStatusName", state(order));
            step.addProperty("opinion", opinion);
            step.addProperty("gmtCreate", now());
            closeTodos(s, order, false);
            return null;
        });
        s.route("library/app/order/delete", c -> {
            String refKey = c.param("refKey");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table(ORDERS)) {
                JsonObject order = e.getAsJsonObject();
                if (number(order, "orderType") == 0 && text(order, "refKey").equals(refKey) && text(order, "userKey").equals(text(c.user, "userKey"))) rows.add(order);
            }
            if (rows.isEmpty()) throw new Reply(400, "申请记录不存在");
            for (JsonObject order : rows) {
                s.table(ORDERS).remove(order);
                closeTodos(s, order, true);
            }
            return null;
        });
        s.route("library/app/order/reportDelete", c -> {
            JsonObject order = order(s, c.param("key"));
            if (number(order, "orderType") != 1 || !text(order, "userKey").equals(text(c.user, "userKey"))) throw new Reply(400, "举报记录不存在");
            s.table(ORDERS).remove(order);
            s.table("libraryComplaints").remove(HospitalServer.find(s.table("libraryComplaints"), "key", text(order, "complaintKey")));
            return null;
        });

        // Opening a material (the library's material/info) records it in the caller's history.
        HospitalServer.Handler info = s.handler("library/app/material/info");
        if (info != null) {
            s.route("library/app/material/info", c -> {
                JsonElement data = info.handle(c);
                read(s, c.user, c.param("key"));
                return data;
            });
        }
        // The caller's history, newest first, page/size materials a page, each with its readTime.
        s.route("library/app/read/history", c -> {
            List<JsonObject> reads = new ArrayList<>();
            for (JsonElement e : s.table(HISTORY)) {
                JsonObject read = e.getAsJsonObject();
                if (text(read, "userKey").equals(text(c.user, "userKey")) && material(s, text(read, "materialKey")) != null) reads.add(read);
            }
            Collections.reverse(reads);
            reads.sort(Comparator.comparing((JsonObject r) -> text(r, "readTime")).reversed());
            int pageNo = Math.max(1, num(c.param("page"), 1));
            int size = Math.max(1, num(c.param("size"), 20));
            int from = Math.min(reads.size(), (pageNo - 1) * size);
            JsonArray list = new JsonArray();
            for (JsonObject read : reads.subList(from, Math.min(reads.size(), from + size))) {
                JsonObject row = view(s, material(s, text(read, "materialKey")));
                row.addProperty("readTime", text(read, "readTime"));
                list.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("pageNum", pageNo);
            page.addProperty("pages", (reads.size() + size - 1) / size);
            page.addProperty("size", list.size());
            return page;
        });
    }

    /** Records that a user opened a material now. */
    private static void read(HospitalServer s, JsonObject user, String materialKey) {
        JsonArray history = s.table(HISTORY);
        List<JsonObject> old = new ArrayList<>();
        for (JsonElement e : history) {
            JsonObject read = e.getAsJsonObject();
            if (text(read, "userKey").equals(text(user, "userKey")) && text(read, "materialKey").equals(materialKey)) old.add(read);
        }
        old.forEach(history::remove);
        JsonObject read = new JsonObject();
        read.addProperty("userKey", text(user, "userKey"));
        read.addProperty("materialKey", materialKey);
        read.addProperty("readTime", now());
        history.add(read);
    }

    /** A page of work orders of the type conditions.orderType names, newest first (the app pages with startPage). */
    private static JsonObject orders(HospitalServer s, Call c, Predicate<JsonObject> test) {
        syncReports(s);
        int type = num(condition(c, "orderType"), 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(ORDERS)) {
            JsonObject order = e.getAsJsonObject();
            if (number(order, "orderType") == type && test.test(order)) rows.add(order);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "gmtCreate")).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject order : rows) {
            JsonObject view = new JsonObject();
            view.addProperty("key", text(order, "key"));
            view.addProperty("refKey", text(order, "refKey"));
            view.addProperty("orderStatus", number(order, "orderStatus"));
            view.addProperty("orderStatusName", state(order));
            view.add("file", file(s, order));
            views.add(view);
        }
        c.params.put("pageNo", String.valueOf(num(c.param("startPage"), 1)));
        c.params.put("pageSize", String.valueOf(num(c.param("pageSize"), 20)));
        return Routes.page(c, views);
    }

    /** Each complaint the library recorded becomes a report order for the admins of the material's plate (else its owner). */
    private static void syncReports(HospitalServer s) {
        for (JsonElement e : s.table("libraryComplaints")) {
            JsonObject complaint = e.getAsJsonObject();
            if (HospitalServer.find(s.table(ORDERS), "complaintKey", text(complaint, "key")) != null) continue;
            JsonObject material = material(s, text(complaint, "refKey"));
            List<String> reviewers = admins(s, text(material, "classificationKey"));
            if (reviewers.isEmpty()) reviewers.add(owner(material));
            JsonObject order = new JsonObject();
            order.addProperty("key", s.newToken());
            order.addProperty("orderType", 1);
            order.addProperty("refKey", text(complaint, "refKey"));
            order.addProperty("complaintKey", text(complaint, "key"));
            order.addProperty("userKey", text(complaint, "userKey"));
            order.addProperty("title", text(material, "title"));
            String description = text(complaint, "description");
            order.addProperty("reason", text(complaint, "reason") + (description.isEmpty() ? "" : "：" + description));
            order.add("reviewerKeys", array(reviewers));
            open(s, order, "提交举报", "举报审核");
            order.addProperty("gmtCreate", text(complaint, "createTime"));
            order.getAsJsonArray("steps").get(0).getAsJsonObject().addProperty("gmtCreate", text(complaint, "createTime"));
            s.table(ORDERS).add(order);
        }
    }

    /** (Re)opens an order: pending, with its two steps (the applicant's, then the reviewers'). */
    private static void open(HospitalServer s, JsonObject order, String applied, String review) {
        order.addProperty("orderStatus", 0);
        order.addProperty("gmtCreate", now());
        JsonArray steps = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("title", applied);
        first.addProperty("uploaderName", text(HospitalServer.find(s.table("users"), "userKey", text(order, "userKey")), "trueName"));
        first.addProperty("orderStatus", "");
        first.addProperty("gmtCreate", now());
        steps.add(first);
        List<String> names = new ArrayList<>();
        for (String key : strings(order.getAsJsonArray("reviewerKeys"))) {
            names.add(text(HospitalServer.find(s.table("users"), "userKey", key), "trueName"));
        }
        JsonObject second = new JsonObject();
        second.addProperty("title", review);
        second.addProperty("uploaderName", String.join("、", names));
        second.addProperty("orderStatus", "0");
        second.addProperty("orderStatusName", state(order));
        steps.add(second);
        order.add("steps", steps);
    }

    /** A to-do for a reviewer, which opens the order's detail (TodoMattersAdapter reads extras.workOrderKey). */
    private static void todo(HospitalServer s, JsonObject order, String reviewer) {
        JsonObject extras = new JsonObject();
        extras.addProperty("workOrderKey", text(order, "key"));
        JsonObject todo = new JsonObject();
        todo.addProperty("relationKey", s.newToken());
        todo.addProperty("userKey", reviewer);
        todo.addProperty("moduleType", "material");
        todo.addProperty("relationType", "2");
        todo.addProperty("relationTypeName", "资料审批");
        todo.addProperty("relationTitle", "《" + text(order, "title") + "》共享申请");
        todo.addProperty("relationDate", now());
        todo.addProperty("extras", extras.toString());
        todo.addProperty("linkUrl", "");
        todo.addProperty("buttonName", "去审批");
        todo.addProperty("relationStatus", "N");
        s.table("todos").add(todo);
    }

    /** The order's open to-dos: removed, or marked done. */
    private static void closeTodos(HospitalServer s, JsonObject order, boolean remove) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("todos")) {
            JsonObject todo = e.getAsJsonObject();
            if (!"material".equals(text(todo, "moduleType")) || !"N".equals(text(todo, "relationStatus"))) continue;
            try {
                if (text(order, "key").equals(text(JsonParser.parseString(text(todo, "extras")).getAsJsonObject(), "workOrderKey"))) rows.add(todo);
            } catch (RuntimeException ignored) {
            }
        }
        for (JsonObject todo : rows) {
            if (remove) s.table("todos").remove(todo);
            else todo.addProperty("relationStatus", "Y");
        }
    }

    /**
     * Applies share settings to a material (and to its copy in the public library); publishing puts a
     * personal material in the library. People of scope C are the chosen users plus the groups' members.
     */
    private static void apply(HospitalServer s, JsonObject material, JsonObject share, boolean publish) {
        JsonArray library = s.table("libraryMaterials");
        JsonObject copy = HospitalServer.find(library, "key", text(material, "key"));
        if (copy == null && publish && !library.contains(material)) {
            copy = new JsonObject();
            for (String field : new String[]{"key", "title", "fileType", "fileSuffix", "fileUrl", "fileSize", "thumbnailUrl", "content", "uploadTime"}) {
                if (material.has(field)) copy.add(field, material.get(field));
            }
            copy.addProperty("uploaderKey", owner(material));
            library.add(copy);
        }
        Set<String> people = new LinkedHashSet<>(keys(text(share, "visibleKeys")));
        for (String key : keys(text(share, "groupKeys"))) {
            JsonObject group = HospitalServer.find(s.table("shareGroups"), "groupKey", key);
            if (group != null) people.addAll(strings(group.getAsJsonArray("memberKeys")));
        }
        for (JsonObject row : copy == null || copy == material ? List.of(material) : List.of(material, copy)) {
            row.addProperty("sharedScope", text(share, "sharedScope"));
            row.addProperty("copyrightType", text(share, "copyrightType"));
            for (String field : new String[]{"isDown", "isShare", "isCollection"}) row.addProperty(field, number(share, field));
            if (!text(share, "twoPlateKey").isEmpty()) row.addProperty("classificationKey", text(share, "twoPlateKey"));
            if ("C".equals(text(share, "sharedScope"))) row.add("visibleKeys", array(new ArrayList<>(people)));
            else row.remove("visibleKeys");
        }
    }

    /** A material's own share settings as ShareDetailResponse reads them. */
    private static JsonObject settings(HospitalServer s, JsonObject material) {
        JsonObject share = new JsonObject();
        share.addProperty("key", text(material, "key"));
        share.addProperty("copyrightType", number(material, "copyrightType"));
        for (String field : new String[]{"isDown", "isShare", "isCollection"}) share.addProperty(field, number(material, field));
        share.addProperty("sharedScope", text(material, "sharedScope").isEmpty() ? "B" : text(material, "sharedScope"));
        plate(s, share, text(material, "classificationKey"));
        List<JsonObject> users = new ArrayList<>();
        JsonElement visible = material.get("visibleKeys");
        for (String key : visible == null || !visible.isJsonArray() ? keys(text(material, "visibleKeys")) : strings(visible.getAsJsonArray())) {
            JsonObject user = HospitalServer.find(s.table("users"), "userKey", key);
            if (user != null) users.add(user);
        }
        people(share, users, new ArrayList<>());
        return share;
    }

    /** Sets the plate (first and second level) of share settings from a classification key. */
    private static void plate(HospitalServer s, JsonObject share, String key) {
        JsonObject row = HospitalServer.find(s.table("libraryClassify"), "key", key);
        JsonObject top = row == null ? null : HospitalServer.find(s.table("libraryClassify"), "key", text(row, "parentKey"));
        JsonObject one = top != null ? top : row;
        JsonObject two = top != null ? row : null;
        share.addProperty("onePlateKey", text(one, "key"));
        share.addProperty("onePlateName", text(one, "name"));
        share.addProperty("twoPlateKey", text(two, "key"));
        share.addProperty("twoPlateName", text(two, "name"));
    }

    private static void people(JsonObject share, List<JsonObject> users, List<JsonObject> groups) {
        List<String> userKeys = new ArrayList<>(), userNames = new ArrayList<>(), groupKeys = new ArrayList<>(), groupNames = new ArrayList<>();
        for (JsonObject user : users) {
            if (userKeys.contains(text(user, "userKey"))) continue;
            userKeys.add(text(user, "userKey"));
            userNames.add(text(user, "trueName"));
        }
        for (JsonObject group : groups) {
            groupKeys.add(text(group, "groupKey"));
            groupNames.add(text(group, "groupName"));
        }
        share.addProperty("visibleKeys", String.join(",", userKeys));
        share.addProperty("visibleName", String.join(",", userNames));
        share.addProperty("groupKeys", String.join(",", groupKeys));
        share.addProperty("groupName", String.join(",", groupNames));
    }

    /** Admins of a plate: its own, else those of the nearest plate above it that has any. */
    private static List<String> admins(HospitalServer s, String plateKey) {
        for (JsonObject row = HospitalServer.find(s.table("libraryClassify"), "key", plateKey); row != null;
             row = HospitalServer.find(s.table("libraryClassify"), "key", text(row, "parentKey"))) {
            List<String> keys = strings(row.getAsJsonArray("plateAdminKeys"));
            if (!keys.isEmpty()) return keys;
        }
        return new ArrayList<>();
    }

    /** The order's material as FileInfoResponse reads it; a share application's with the settings applied for. */
    private static JsonObject file(HospitalServer s, JsonObject order) {
        JsonObject material = material(s, text(order, "refKey"));
        JsonObject view = material != null ? view(s, material) : new JsonObject();
        if (material == null) {
            view.addProperty("key", text(order, "refKey"));
            view.addProperty("title", text(order, "title"));
            view.addProperty("fileType", "document");
        }
        JsonObject share = order.getAsJsonObject("share");
        if (share != null) {
            view.addProperty("sharedScope", text(share, "sharedScope"));
            view.addProperty("copyrightType", text(share, "copyrightType"));
            for (String field : new String[]{"isDown", "isShare", "isCollection"}) view.addProperty(field, number(share, field));
            view.addProperty("classificationName", text(share, "twoPlateName"));
            view.addProperty("classificationTopName", text(share, "onePlateName"));
        }
        return view;
    }

    /** A material as FileInfoResponse reads it. */
    private static JsonObject view(HospitalServer s, JsonObject row) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"key", "title", "fileName", "fileType", "fileSuffix", "fileUrl", "fileSize", "thumbnailUrl",
                "uploadTime", "copyrightType", "classificationKey", "sharedScope", "isDown", "isShare", "isCollection"}) {
            if (row.has(field)) view.add(field, row.get(field));
        }
        view.addProperty("uploaderName", text(HospitalServer.find(s.table("users"), "userKey", owner(row)), "trueName"));
        JsonObject plate = new JsonObject();
        plate(s, plate, text(row, "classificationKey"));
        if (!text(plate, "onePlateKey").isEmpty()) {
            view.addProperty("classificationTopName", text(plate, "onePlateName"));
            view.addProperty("classificationName", text(plate, text(plate, "twoPlateKey").isEmpty() ? "onePlateName" : "twoPlateName"));
        }
        return view;
    }

    /** A material by key: a personal one (myMaterials, owner userKey), else one of the library's (owner uploaderKey). */
    private static JsonObject material(HospitalServer s, String key) {
        JsonObject row = HospitalServer.find(s.table("myMaterials"), "key", key);
        return row != null ? row : HospitalServer.find(s.table("libraryMaterials"), "key", key);
    }

    private static JsonObject ownMaterial(HospitalServer s, Call c, String key) throws Reply {
        JsonObject material = material(s, key);
        if (material == null) throw new Reply(400, "资料不存在");
        if (!owner(material).equals(text(c.user, "userKey"))) throw new Reply(400, "只能共享自己的资料");
        return material;
    }

    private static String owner(JsonObject material) {
        return material != null && material.has("userKey") ? text(material, "userKey") : text(material, "uploaderKey");
    }

    /** The caller's share application for a material, or null. */
    private static JsonObject shareOrder(HospitalServer s, JsonObject user, String materialKey) {
        for (JsonElement e : s.table(ORDERS)) {
            JsonObject order = e.getAsJsonObject();
            if (number(order, "orderType") == 0 && text(order, "refKey").equals(materialKey) && text(order, "userKey").equals(text(user, "userKey"))) return order;
        }
        return null;
    }

    private static JsonObject order(HospitalServer s, String key) throws Reply {
        syncReports(s);
        JsonObject order = HospitalServer.find(s.table(ORDERS), "key", key);
        if (order == null) throw new Reply(400, "工单不存在");
        return order;
    }

    private static boolean reviewer(JsonObject order, JsonObject user) {
        return contains(order.getAsJsonArray("reviewerKeys"), text(user, "userKey"));
    }

    private static String state(JsonObject order) {
        return (number(order, "orderType") == 0 ? SHARE_STATES : REPORT_STATES)[number(order, "orderStatus")];
    }

    private static String condition(Call c, String name) {
        JsonElement conditions = c.json.get("conditions");
        return conditions != null && conditions.isJsonObject() ? text(conditions.getAsJsonObject(), name) : "";
    }

    private static List<String> keys(String keys) {
        List<String> list = new ArrayList<>();
        if (keys != null) for (String key : keys.split(",")) if (!key.trim().isEmpty() && !list.contains(key.trim())) list.add(key.trim());
        return list;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    private static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static boolean contains(JsonArray array, String value) {
        return strings(array).contains(value);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject row, String field) {
        return num(text(row, field), 0);
    }

    /** A whole number, also as the app's JSON bodies carry it after the interceptor's re-encoding ("2.0"). */
    private static int num(String value, int fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
