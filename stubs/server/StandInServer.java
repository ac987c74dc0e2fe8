/*
 * Stand-in for the app's servers, which can't be had here: the reading server
 * (TProtocol.SINBIUN_URL), the board server (TProtocol.URL) and the event pages
 * (http://api.example). It answers them all on one loopback port, also as a plain HTTP proxy for
 * absolute-URI requests to those hosts, so the app reaches it through the JVM's http.proxyHost
 * and http.proxyPort without changing its URLs. It tunnels nothing: the JDK's server closes a
 * CONNECT request's connection, so https requests fail at once and nothing leaves this machine.
 *
 * Run: java stubs/server/StandInServer.java [port] [boards file]
 * (defaults 18765 and stubs/server/boards.txt; the boards file is read again on each request).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every answer is computed per request from the query and the boards file. Nothing is kept between
 * requests.
 */
public class StandInServer {
    /**
     * The position of an sType in this list picks its entry in TOPICS and weights the score, so
     * the two arrays must stay the same length and order.
     */
    static final List<String> TYPES = List.of("A01", "A02", "A03", "A04", "A05", "A06", "A07");
    /**
     * Card numbers 0 to 61 are accepted. A selectedNum value of 62 to 99 still fits the two-digit
     * pattern but is rejected.
     */
    static final int CARD_COUNT = 62;
    static final String[] TOPICS = {"오늘 하루", "그 사람과의 인연", "재물의 흐름", "일의 흐름", "시험과 배움", "몸과 마음", "간절한 소원"};
    static final String[] MEANINGS = {"새로운 시작을", "망설임을", "풍요를", "변화를", "인내를", "용기를",
            "균형을", "갈등을", "희망을", "기다림을", "행운을", "정리를"};
    /**
     * The pattern is used with matches(), so the whole value must be exactly two two-digit numbers
     * joined by "!", as "03!17".
     */
    static final Pattern SELECTED = Pattern.compile("(\\d{2})!(\\d{2})");

    /**
     * Start and end are compared as strings, so they must be written as yyyy-MM-dd for their order
     * and the comparison with LocalDate.now() to follow the calendar.
     */
    record Board(String type, int seq, String start, String end, String title) {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        Path boards = Path.of(args.length > 1 ? args[1] : "stubs/server/boards.txt");
        // The server binds to loopback only, so other machines can't reach it. A backlog of 0 lets
        // the system choose its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // A RuntimeException, such as a non-numeric seq in the boards file, is answered with
            // 500 and its text. An IOException is not caught here.
            try {
                handle(exchange, boards);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        System.out.println("StandInServer listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange exchange, Path boardsFile) throws IOException {
        // Only the path is used, so a proxy request with an absolute URI is routed the same way
        // whatever host it names.
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // The boards file is read again on every request, so edits show without a restart.
        List<Board> boards = readBoards(boardsFile);
        switch (path) {
            case "/GodBless.asp" -> send(exchange, 200, "application/json", godBless(query));
            case "/itf/getNewGBoard.do" -> send(exchange, 200, "application/json", newBoard(boards));
            case "/itf/getGEventPop.do" -> send(exchange, 200, "application/json", eventPop(boards));
            case "/view/seeNotice.do" -> send(exchange, 200, "text/html", page("공지사항", boards, "N"));
            case "/view/seeEventList.do" -> send(exchange, 200, "text/html", page("이벤트", boards, "E"));
            case "/view/event.do" -> {
                // The seq is matched as text. A missing seq gives null, which matches no board and
                // leads to the 404.
                List<Board> event = boards.stream()
                        .filter(b -> b.type().equals("E") && String.valueOf(b.seq()).equals(query.get("seq"))).toList();
                if (event.isEmpty()) {
                    send(exchange, 404, "text/plain", "no such event");
                } else {
                    send(exchange, 200, "text/html", page("이벤트", event, "E"));
                }
            }
            default -> send(exchange, 404, "text/plain", "not found: " + path);
        }
    }

    /**
     * The reading for a question type and two cards: the score (0 to 10) and the text both follow
     * from the inputs alone, so the same question always gets the same reading.
     */
    static String godBless(Map<String, String> query) {
        // A missing or unknown sType gives -1. That error is reported before any card error.
        int type = TYPES.indexOf(query.getOrDefault("sType", ""));
        Matcher cards = SELECTED.matcher(query.getOrDefault("selectedNum", ""));
        if (type < 0) {
            return "{\"result\":\"999\",\"msg\":\"unknown sType\"}";
        }
        if (!cards.matches() || Integer.parseInt(cards.group(1)) >= CARD_COUNT || Integer.parseInt(cards.group(2)) >= CARD_COUNT) {
            return "{\"result\":\"999\",\"msg\":\"selectedNum must be two card numbers, as 03!17\"}";
        }
        int first = Integer.parseInt(cards.group(1));
        int second = Integer.parseInt(cards.group(2));
        // Example: for "03!17" with A02 (type 1), 3*7 + 17*13 + 1*5 = 247, and 247 mod 11 is 5,
        // which gives the half-and-half verdict. The verdict bands are 8–10, 6–7, 5, 3–4 and 0–2.
        int score = Math.floorMod(first * 7 + second * 13 + type * 5, 11);
        String verdict = score >= 8 ? "분명한 예입니다." : score >= 6 ? "예에 가깝습니다."
                : score == 5 ? "예와 아니오가 반반입니다." : score >= 3 ? "조금 더 기다려 보세요." : "아니오에 가깝습니다.";
        // A card picks its meaning modulo 12. For "03!17" with A02, card 3 gives "망설임을", card 17
        // gives "용기를", and the topic is "그 사람과의 인연".
        String cons = TOPICS[type] + "에 대해 첫 번째 카드 " + first + "번은 " + MEANINGS[first % MEANINGS.length]
                + ", 두 번째 카드 " + second + "번은 " + MEANINGS[second % MEANINGS.length] + " 말합니다.\n" + verdict;
        // Score is sent as a JSON string, and Cons goes through json() for escaping.
        return "{\"result\":\"0000\",\"msg\":\"\",\"Score\":\"" + score + "\",\"Cons\":" + json(cons) + "}";
    }

    /**
     * One item per board type: its newest start date and its latest end date.
     */
    static String newBoard(List<Board> boards) {
        List<String> items = new ArrayList<>();
        // N comes before E. A type with no boards is left out, so the list can be empty.
        for (String type : List.of("N", "E")) {
            List<Board> ofType = boards.stream().filter(b -> b.type().equals(type)).toList();
            if (!ofType.isEmpty()) {
                // The two maxima are taken separately, so start and end can come from different
                // boards. get() cannot fail because ofType is not empty.
                String start = ofType.stream().map(Board::start).max(Comparator.naturalOrder()).get();
                String end = ofType.stream().map(Board::end).max(Comparator.naturalOrder()).get();
                items.add("{\"BOARD_TYPE\":\"" + type + "\",\"MAX_START_DATE\":\"" + start + "\",\"MAX_END_DATE\":\"" + end + "\"}");
            }
        }
        return "{\"result\":\"0000\",\"msg\":\"\",\"list\":[" + String.join(",", items) + "]}";
    }

    /**
     * The events running today, newest first.
     */
    static String eventPop(List<Board> boards) {
        // Both ends of an event's range are inclusive, so an event that starts or ends today is
        // included.
        String today = LocalDate.now().toString();
        List<String> items = boards.stream()
                .filter(b -> b.type().equals("E") && b.start().compareTo(today) <= 0 && b.end().compareTo(today) >= 0)
                .sorted(Comparator.comparing(Board::start).reversed())
                .map(b -> "{\"BOARD_TYPE\":\"E\",\"EVENT_URL\":\"/view/event.do?seq=" + b.seq() + "&osType=1\"}")
                .toList();
        return "{\"result\":\"0000\",\"msg\":\"\",\"list\":[" + String.join(",", items) + "]}";
    }

    static String page(String heading, List<Board> boards, String type) {
        // The heading is placed unescaped. Each caller passes a fixed string.
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(heading).append("</title></head><body><h1>").append(heading).append("</h1><ul>");
        // The list is filtered by type again here, so the single event passed by the event handler
        // goes through the same path as a full list.
        boards.stream().filter(b -> b.type().equals(type)).sorted(Comparator.comparing(Board::start).reversed())
                .forEach(b -> html.append("<li>").append(b.title().replace("&", "&amp;").replace("<", "&lt;"))
                        .append(" (").append(b.start()).append(" ~ ").append(b.end()).append(")</li>"));
        return html.append("</ul></body></html>").toString();
    }

    static List<Board> readBoards(Path file) throws IOException {
        List<Board> boards = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            // Each line is type|seq|start|end|title. The limit of 5 lets a title contain "|".
            // Lines starting with "#" or with fewer fields are skipped.
            String[] f = line.split("\\|", 5);
            if (!line.startsWith("#") && f.length == 5) {
                boards.add(new Board(f[0], Integer.parseInt(f[1]), f[2], f[3], f[4]));
            }
        }
        return boards;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                // A pair with no "=" or an empty name is dropped. For a repeated name, the last
                // value wins.
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    static String json(String text) {
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        // The length sent is the byte count, not the character count, because the Korean text
        // takes several bytes each in UTF-8.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
