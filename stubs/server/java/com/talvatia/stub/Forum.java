/*
 * The app's stand-in server: the forum pages /dev/bbs/list, /dev/bbs/home and /dev/bbs/helplist
 * as small UTF-8 HTML built from the posts, comments, favourites and nicknames in Store. Their
 * links drive the app the way browser/BrowserActivity expects: http://jtx.addpost/<cata>,
 * http://jtx.addcomment/<postId>/<commentId>, http://jtx.addfav/<postId>, http://jtx.setusername;
 * the post button calls the app's JS bridge window.jtx.addpost(cata) where there is one.
 */
package com.talvatia.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

final class Forum {

    private final Store store;
    private final StringBuilder out = new StringBuilder();

    Forum(Store store) {
        this.store = store;
    }

    /** The page by name; the viewer is the session's user, else the "userid" of the query. */
    String page(String name, String token, Map<String, String> query) {
        Store.User viewer = store.session(token);
        if (viewer == null && query.containsKey("userid")) {
            try {
                viewer = store.users.get(Long.parseLong(query.get("userid")));
            } catch (NumberFormatException ignored) {
                // no viewer
            }
        }
        if ("list".equals(name)) {
            list(viewer, query.get("cata"));
        } else if ("home".equals(name)) {
            home(viewer);
        } else if ("helplist".equals(name)) {
            help();
        } else {
            open("页面不存在");
            out.append("<p>页面不存在</p>");
        }
        return out.append("</body></html>").toString();
    }

    private void list(Store.User viewer, String cataParam) {
        int cata = 0;
        try {
            cata = cataParam == null ? 0 : Integer.parseInt(cataParam);
        } catch (NumberFormatException ignored) {
            // all boards
        }
        open("论坛");
        out.append("<p class='bar'>");
        out.append(cata == 0 ? "<b>全部</b>" : "<a href='list'>全部</a>");
        int firstCata = 0;
        for (JsonElement e : store.data.getAsJsonArray("forumCatas")) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            firstCata = firstCata == 0 ? id : firstCata;
            String n = esc(c.get("name").getAsString());
            out.append(" | ").append(id == cata ? "<b>" + n + "</b>" : "<a href='list?cata=" + id + "'>" + n + "</a>");
        }
        out.append("</p>");
        who(viewer);
        int postCata = cata == 0 ? firstCata : cata;
        out.append("<p><a class='btn' href='http://jtx.addpost/").append(postCata)
                .append("' onclick='if(window.jtx){window.jtx.addpost(").append(postCata)
                .append(");return false;}'>发帖</a></p>");
        int shown = 0;
        for (Store.Post p : store.postsNewestFirst()) {
            if (cata == 0 || p.cata == cata) {
                post(p, true);
                shown++;
            }
        }
        if (shown == 0) {
            out.append("<p class='empty'>还没有帖子，来发第一帖吧。</p>");
        }
    }

    private void home(Store.User viewer) {
        open("我的");
        if (viewer == null) {
            out.append("<p class='empty'>请先登录</p>");
            return;
        }
        who(viewer);
        out.append("<h3>我的帖子</h3>");
        int shown = 0;
        for (Store.Post p : store.postsNewestFirst()) {
            if (p.userId == viewer.id) {
                post(p, false);
                shown++;
            }
        }
        if (shown == 0) {
            out.append("<p class='empty'>暂无帖子</p>");
        }
        out.append("<h3>我的收藏</h3>");
        Set<Long> favs = store.favs.get(viewer.id);
        if (favs == null || favs.isEmpty()) {
            out.append("<p class='empty'>暂无收藏</p>");
        } else {
            for (Long id : favs) {
                post(store.findPost(id), false);
            }
        }
    }

    private void help() {
        open("常见问题");
        for (JsonElement e : store.data.getAsJsonArray("help")) {
            JsonObject h = e.getAsJsonObject();
            out.append("<div class='post'><h4>").append(esc(h.get("q").getAsString())).append("</h4><p>")
                    .append(esc(h.get("a").getAsString())).append("</p></div>");
        }
    }

    private void who(Store.User viewer) {
        if (viewer == null) {
            out.append("<p class='who'>登录后可发帖、评论和收藏</p>");
        } else {
            out.append("<p class='who'>当前用户：").append(esc(store.shownName(viewer.id)))
                    .append(" <a href='http://jtx.setusername'>")
                    .append(viewer.nickname.isEmpty() ? "设置昵称" : "修改昵称").append("</a></p>");
        }
    }

    private void post(Store.Post p, boolean withLinks) {
        out.append("<div class='post' id='post-").append(p.id).append("'><h4>")
                .append(esc(p.title)).append("</h4><p class='meta'>")
                .append(esc(store.shownName(p.userId))).append(" · ").append(esc(store.cataName(p.cata)))
                .append(" · ").append(time(p.created)).append("</p><p>").append(esc(p.content)).append("</p>");
        if (withLinks) {
            out.append("<p><a href='http://jtx.addcomment/").append(p.id).append("/0'>评论</a> ")
                    .append("<a href='http://jtx.addfav/").append(p.id).append("'>收藏</a></p>");
        }
        for (Store.Comment c : p.comments) {
            out.append("<div class='comment' id='comment-").append(c.id).append("'>")
                    .append(esc(store.shownName(c.userId)));
            if (c.replyTo != 0) {
                for (Store.Comment to : p.comments) {
                    if (to.id == c.replyTo) {
                        out.append(" 回复 ").append(esc(store.shownName(to.userId)));
                    }
                }
            }
            out.append("：").append(esc(c.content)).append(" <span class='meta'>").append(time(c.created))
                    .append("</span>");
            if (withLinks) {
                out.append(" <a href='http://jtx.addcomment/").append(p.id).append('/').append(c.id)
                        .append("'>回复</a>");
            }
            out.append("</div>");
        }
        out.append("</div>");
    }

    private void open(String title) {
        out.append("<!DOCTYPE html><html><head><meta charset='utf-8'>")
                .append("<meta name='viewport' content='width=device-width, initial-scale=1'><title>")
                .append(esc(title)).append("</title><style>")
                .append("body{font-family:sans-serif;margin:8px;color:#333;background:#fff}")
                .append("a{color:#1a6fc9}.meta{color:#888;font-size:12px}.post{border-bottom:1px solid #ddd;padding:6px 0}")
                .append(".comment{margin-left:12px;font-size:14px}.empty{color:#888}.btn{font-weight:bold}")
                .append("</style></head><body>");
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
