/*
 * Turns film and series titles into lowercase token lists and decides whether a search query and a
 * suggestion name the same title. Raw strings pass through sanitizeTitles, then normalizeTitles,
 * tokenVariants and tokenize, giving one or two token lists per title. stripTrailingNoise and
 * normalizeAll then drop trailing quality, edition, season, part and year tokens as a
 * MatchCriteria directs. anyTokensMatch and matchesAnyCandidate compare the cleaned lists, and
 * stripMatchedPrefix returns what a query adds beyond a suggestion. matchVerdict and extractYear
 * decide from year and IMDb id metadata alone, and all shared patterns and word sets are
 * immutable, so calls share no changing state.
 */
package com.belvevio.global.plugins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;

import unnamed.MatchCriteria;
import unnamed.SearchSuggestionSet;

public abstract class TitleParser {

    public static final MatchCriteria NO_OPTIONS = new MatchCriteria(-1, false, new int[0]);

    /**
     * Matches from any opening bracket to the first closing bracket of any kind, so kinds need not
     * pair ("(x]") and nesting is not followed: in "(a (b) c)" only "(a (b)" is matched, leaving "
     * c)".
     */
    public static final java.util.regex.Pattern BRACKETED_TEXT = java.util.regex.Pattern.compile("[(\\[{][^)\\]}]*[)\\]}]");

    /**
     * Used in label mode to delete only the bracket characters, so the text inside them survives
     * as tokens.
     */
    public static final java.util.regex.Pattern BRACKET_CHARS = java.util.regex.Pattern.compile("[()\\[\\]{}]");

    /**
     * Flag 66 is Pattern.CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so "Present" matches too.
     * Matches a bracketed year with an optional open or closed range, e.g. "(2019)", "[2010 -
     * 2015]", "(2010/)" or "{2010 – now}".
     */
    public static final java.util.regex.Pattern YEAR_IN_BRACKETS = java.util.regex.Pattern.compile(

        "[(\\[{]\\s*+((?:18|19|20|21)\\d{2})(?:\\s*+[-\\u2013\\u2014/]\\s*+(?:(?:18|19|20|21)\\d{2}|presente|present|actualidad|actual|hoy|now)?)?\\s*+[)\\]}]", 66);

    /**
     * A year, a dash or en/em dash, then either a second standalone year or nothing before the end
     * of text or a closing bracket, so "2010-2015" and "2010 –)" match but "2010-15" does not.
     */
    public static final java.util.regex.Pattern YEAR_RANGE = java.util.regex.Pattern.compile(

        "(?<!\\d)(?:18|19|20|21)\\d{2}\\s*+[-\\u2013\\u2014]\\s*+(?:(?:18|19|20|21)\\d{2}(?!\\d)|(?=$|[)\\]}]))");

    /**
     * The lookarounds keep a year from being taken out of a longer number such as "120030".
     */
    public static final java.util.regex.Pattern YEAR = java.util.regex.Pattern.compile("(?<!\\d)((?:18|19|20|21)\\d{2})(?!\\d)");

    /**
     * Used with matches() on whole tokens, so it needs no anchors.
     */
    public static final java.util.regex.Pattern YEAR_ONLY = java.util.regex.Pattern.compile("(?:18|19|20|21)\\d{2}");

    /**
     * Applied after NFD decomposition to drop combining marks, turning "é" into "e".
     */
    public static final java.util.regex.Pattern DIACRITICS = java.util.regex.Pattern.compile("\\p{M}+");

    public static final java.util.regex.Pattern NON_ALPHANUMERIC = java.util.regex.Pattern.compile("[^\\p{L}\\p{N}]+");

    public static final java.util.regex.Pattern RESOLUTION = java.util.regex.Pattern.compile("\\d{3,4}p");

    /**
     * Tokens are already lowercase and split on punctuation, so this matches forms such as "s01",
     * "t2" or "temporada3" written without a space.
     */
    public static final java.util.regex.Pattern SEASON_MARKER = java.util.regex.Pattern.compile("(?:t|s|temp|temporada|season)\\d{1,2}");

    public static final java.util.regex.Pattern ONE_OR_TWO_DIGITS = java.util.regex.Pattern.compile("\\d{1,2}");

    /**
     * One or two digits plus an ordinal suffix or sign, e.g. "2da", "3ra", "1º"; isMultiPart
     * relies on the digits coming first.
     */
    public static final java.util.regex.Pattern ORDINAL_NUMBER = java.util.regex.Pattern.compile("\\d{1,2}(?:ra|era|da|ta|na|va|ma|a|ª|º)");

    public static final java.util.regex.Pattern EPISODE_MARKER = java.util.regex.Pattern.compile("(?:s\\d{1,2})?e\\d{1,4}|\\d{1,2}x\\d{1,4}");

    public static final java.util.regex.Pattern DIGITS = java.util.regex.Pattern.compile("\\d+");

    /**
     * No leading zero and at most ten digits, so Long.parseLong on a match never overflows;
     * "02019" does not match.
     */
    public static final java.util.regex.Pattern POSITIVE_INT = java.util.regex.Pattern.compile("[1-9][0-9]{0,9}");

    public static final java.util.regex.Pattern IMDB_ID = java.util.regex.Pattern.compile("tt\\d{5,10}");

    public static final java.util.regex.Pattern TITLE_SEPARATOR = java.util.regex.Pattern.compile("[:|/\\u2013\\u2014]|\\s-\\s");

    /**
     * Checked only against single tokens, so tags that tokenize into several tokens, such as
     * "web-dl" becoming [web, dl], are handled by EDITION_PHRASES instead.
     */
    public static final java.util.Set QUALITY_WORDS = setOf("latino", "latina", "latam", "lat", "castellano", "cast", "espanol", "esp", "ingles", "english", "eng", "ing", "japones", "japanese", "jap", "subtitulado", "subtitulada", "subtitulos", "subtitled", "sub", "subs", "vose", "vos", "vo", "doblado", "doblada", "doblaje", "dub", "dubbed", "dual", "multi", "multiaudio", "audio", "hd", "fhd", "uhd", "hdr", "4k", "8k", "imax", "bluray", "bdrip", "brrip", "hdrip", "webrip", "webdl", "dvdrip", "dvdscr", "screener", "remux", "cam", "hdcam", "ts", "hdts", "telesync", "estreno", "x264", "x265", "h264", "h265", "hevc", "10bit", "60fps", "ac3", "aac", "dts", "online", "pelicula", "extendida", "extendido", "extended", "theatrical", "remasterizada", "remasterizado", "remastered", "uncut", "unrated");

    public static final Set COMPLETE_WORDS = setOf("completa", "completo", "clasico", "clasica", "anime");

    /**
     * Phrases are tried in this order and the first match wins, so longer forms come before their
     * prefixes, e.g. [5, o, s, e] before [5, o, s] before [5, o]; "5.1" arrives here as [5, 1]
     * because tokenize splits on the dot.
     */
    public static final String[][] EDITION_PHRASES = new String[][] { { "version", "extendida" }, { "edicion", "extendida" }, { "extended", "edition" }, { "extended", "cut" }, { "edicion", "especial" }, { "special", "edition" }, { "edicion", "coleccionista" }, { "version", "cine" }, { "directors", "cut" }, { "director", "s", "cut" }, { "version", "del", "director" }, { "corte", "del", "director" }, { "version", "original" }, { "audio", "original" }, { "idioma", "original" },
        { "5", "o", "s", "e" }, { "5", "o", "s" }, { "5", "o" }, { "sin", "censura" }, { "full", "hd" }, { "ultra", "hd" }, { "web", "dl" }, { "blu", "ray" }, { "5", "1" }, { "7", "1" }, { "2", "0" }, { "h", "264" }, { "h", "265" }, { "e", "ac", "3" }, { "ac", "3" }, { "10", "264" }, { "10", "265" }, { "pelicula", "completa" }, { "la", "pelicula" }, { "the", "movie" }, { "al", "espanol" }, { "en", "espanol" }, { "en", "latino" }, { "en", "castellano" }, { "con", "subtitulos" } };

    /**
     * Removed only when the criteria's series flag is set.
     */
    public static final String[][] SERIES_PHRASES = new String[][] { { "serie", "completa" }, { "temporada", "completa" }, { "temporadas", "completas" }, { "serie", "de", "tv" }, { "serie", "tv" }, { "serie", "animada" } };

    /**
     * A season prefix counts only when the next token is one or two digits, as in [temporada, 2]
     * or [s, 1].
     */
    public static final java.util.Set SEASON_PREFIXES = setOf("t", "s", "temp", "temporada", "season");

    public static final java.util.Set SEASON_WORDS = setOf("temporada", "season");

    /**
     * In series mode an entry here preceded by a number, e.g. [3, temporadas], is removed as a
     * pair.
     */
    public static final java.util.Set MULTI_SEASON_WORDS = setOf("temporadas", "seasons", "episodios", "episodes", "capitulos", "caps");

    public static final java.util.Set ORDINAL_WORDS = setOf("primera", "segunda", "tercera", "cuarta", "quinta", "sexta", "septima", "octava", "novena", "decima", "first", "second", "third", "fourth", "fifth", "sixth", "seventh", "eighth", "ninth", "tenth");

    /**
     * A part word next to a FIRST_WORDS entry, in either order, is removed as a pair in any mode.
     */
    public static final java.util.Set PART_WORDS = setOf("parte", "part", "capitulo", "chapter", "vol", "libro", "book", "entrega");

    /**
     * Includes "i" because tokenize converts roman numerals only from "ii" upward, leaving "i" as
     * is.
     */
    public static final java.util.Set FIRST_WORDS = setOf("1", "uno", "one", "i", "primera", "primero", "first");

    public static final java.util.Set SECOND_PLUS_WORDS = setOf("dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "segunda", "segundo", "tercera", "tercero", "cuarta", "cuarto", "quinta", "quinto", "second", "third", "fourth", "fifth");

    public static final java.util.Set CARDINAL_WORDS = setOf("uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten");

    /**
     * Any of these, or any all-digit token, makes containsPartMarker true.
     */
    public static final java.util.Set NUMBERED_WORDS = setOf("parte", "part", "vol", "capitulo", "chapter", "episodio", "episode", "temporada", "season", "libro", "book", "entrega", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "segunda", "segundo", "tercera", "tercero", "cuarta", "cuarto", "quinta", "quinto");

    // Words and tokens PluginCatalog treats as filler or as edition/season/episode markers.
    public static final Set STOP_WORDS = setOf("el", "la", "los", "las", "lo", "un", "una", "unos", "unas", "de", "del", "al", "y", "e", "o", "en", "a", "the", "an", "of", "to", "in", "on");
    public static final Set SERIES_WORDS = setOf("serie", "series", "temporada", "temporadas", "season", "seasons", "episodio", "episodios", "episode", "episodes", "capitulo", "capitulos", "caps");
    public static final Set EDITION_WORDS = setOf("version", "edicion", "edition", "cut", "corte");
    public static final java.util.regex.Pattern MARKER_PATTERN = java.util.regex.Pattern.compile("\\d+|\\d{3,4}p|(?:t|s|temp|temporada|season)\\d{1,2}|(?:s\\d{1,2})?e\\d{1,4}|\\d{1,2}x\\d{1,4}");
    public static final java.util.regex.Pattern EPISODE_NUMBER_PATTERN = java.util.regex.Pattern.compile("(?:ep|cap|capitulo|episodio|episode|chapter)\\d{1,4}");

    /** Quality, language, edition and format words (and resolutions such as 1080p). */
    public static boolean isEditorialWord(String word) {
        return QUALITY_WORDS.contains(word) || COMPLETE_WORDS.contains(word) || RESOLUTION.matcher(word).matches();
    }

    public static final java.util.Set EPISODE_WORDS = setOf("capitulo", "cap", "episodio", "episode", "chapter", "ep", "e");

    // Index of each roman numeral equals its value; the first two slots are unused.
    public static final java.util.List ROMAN_NUMERALS = java.util.Arrays.asList("", "", "ii", "iii", "iv", "v", "vi", "vii", "viii", "ix", "x", "xi", "xii", "xiii", "xiv", "xv", "xvi", "xvii", "xviii", "xix", "xx");

    /**
     * Returns true at the first suggestion whose variants match any query variant under
     * anyTokensMatch; an empty suggestion list gives false. Each suggestion element is itself a
     * list of token lists.
     */
    public static boolean matchesAnyCandidate(java.util.List queryTitles, java.util.List suggestionTitles, MatchCriteria criteria) {
        java.util.Iterator iterator = suggestionTitles.iterator();

        java.util.List candidate;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            candidate = (java.util.List) iterator.next();
        } while (!anyTokensMatch(queryTitles, candidate, criteria));

        return true;
    }

    /**
     * Trims each title, treats null as empty, blanks titles longer than 200 characters, and keeps
     * non-empty ones without duplicates in input order up to maxCandidates; a zero or negative cap
     * yields an empty list. Null or empty input returns the shared immutable empty list, otherwise
     * a new mutable ArrayList.
     */
    public static java.util.List sanitizeTitles(int maxCandidates, java.util.List raw) {
        if (raw != null && !raw.isEmpty()) {
            java.util.ArrayList sanitized = new java.util.ArrayList();
            java.util.Iterator iterator = raw.iterator();

            while (iterator.hasNext()) {
                // The cap is checked before reading the next title, so skipped blanks and
                // duplicates do not count toward it.
                if (sanitized.size() >= maxCandidates) {
                    break;
                }

                String title = (String) iterator.next();
                String candidate = title == null ? "" : title.trim();

                if (candidate.length() > '\u00c8') {
                    candidate = "";
                }

                if (!candidate.isEmpty() && !sanitized.contains(candidate)) {
                    sanitized.add(candidate);
                }
            }

            return sanitized;
        } else {
            return java.util.Collections.emptyList();
        }
    }

    /**
     * A usable suggestion year settles the result by exact string comparison with searchYear,
     * MATCH or REJECT, without looking at IMDb ids; with no usable year an equal IMDb id gives
     * MATCH, and null means no decision.
     */
    public static PluginTitleMatch.Verdict matchVerdict(Object suggestionYear, Object suggestionImdb, String searchYear, String searchImdb, SearchSuggestionSet searchData) {
        String year = "";

        // A number counts only as a positive integral value within int range: 2019.0 gives "2019",
        // while 2019.5, 0 and -5 leave year empty.
        if (suggestionYear instanceof Number) {
            double yearNumber = ((Number) suggestionYear).doubleValue();
            long whole = (long) yearNumber;

            if (yearNumber == (double) whole && whole > 0L && whole <= 2147483647L) {
                year = String.valueOf(whole);
            }
        } else if (suggestionYear instanceof String) {
            String yearText = ((String) suggestionYear).trim();

            // Text must be a positive integer without leading zeros, so "02019" is ignored.
            if (POSITIVE_INT.matcher(yearText).matches() && Long.parseLong(yearText) <= 2147483647L) {
                year = yearText;
            }
        }

        if (!year.isEmpty()) {
            // Comparison is by string, so a searchYear of " 2019" or null does not equal "2019"
            // and gives REJECT.
            if (year.equals(searchYear)) {
                return PluginTitleMatch.Verdict.MATCH;
            }

            return PluginTitleMatch.Verdict.REJECT;
        } else {
            String imdbId = extractImdbId(suggestionImdb);

            if (!imdbId.isEmpty()) {
                String expectedId = extractImdbId(searchImdb);

                if (expectedId.isEmpty()) {
                    // When the search id is absent or malformed, the label of searchData is
                    // compared as given, without the trimming and lowercasing applied to the
                    // suggestion id.
                    expectedId = searchData == null ? "" : searchData.label;
                }

                if (imdbId.equals(expectedId)) {
                    return PluginTitleMatch.Verdict.MATCH;
                }
            }
        }

        return null;
    }

    /**
     * Finds the first cleaned suggestion token list that is a proper prefix of some query token
     * list and returns the rest of that query, e.g. [star, wars] against [star, wars, 2] gives
     * [2]; null when none fits. Suggestions are tried in order, so earlier ones win.
     */
    public static java.util.List stripMatchedPrefix(java.util.ArrayList queryTokens, java.util.List suggestionTitles, MatchCriteria criteria) {
        java.util.Iterator initialSuggestions = suggestionTitles.iterator();

        while (initialSuggestions.hasNext()) {
            java.util.List expectedPrefix = stripTrailingNoise((java.util.List) initialSuggestions.next(), criteria);

            if (!expectedPrefix.isEmpty()) {
                Iterator queryVariants = queryTokens.iterator();

                while (queryVariants.hasNext()) {
                    java.util.List candidateResult = (java.util.List) queryVariants.next();

                    // The query must be strictly longer, so an exact match leaves no remainder and
                    // is skipped.
                    if (candidateResult.size() > expectedPrefix.size() && candidateResult.subList(0, expectedPrefix.size()).equals(expectedPrefix)) {
                        // subList is a view backed by the query list, so later changes to that
                        // list show through the returned tokens.
                        java.util.List inheritedSearchYear = candidateResult.subList(expectedPrefix.size(), candidateResult.size());

                        return inheritedSearchYear;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Maps each raw title to its tokenVariants result, giving an unmodifiable list with one or two
     * token lists per title in input order; titles must not be null.
     */
    public static java.util.List normalizeTitles(java.util.List titles) {
        if (titles.isEmpty()) {
            return java.util.Collections.emptyList();
        } else {
            ArrayList accumulator = new java.util.ArrayList(titles.size());
            java.util.Iterator title = titles.iterator();

            while (title.hasNext()) {
                String tokens = (String) title.next();

                accumulator.add(tokenVariants(tokens));
            }

            return java.util.Collections.unmodifiableList(accumulator);
        }
    }

    /**
     * An empty list gives false.
     */
    public static boolean containsPartMarker(java.util.List tokens) {
        java.util.Iterator iterator = tokens.iterator();

        String token;

        do {
            if (!iterator.hasNext()) {
                return false;
            }

            token = (String) iterator.next();
        } while (!DIGITS.matcher(token).matches() && !NUMBERED_WORDS.contains(token));

        return true;
    }

    /**
     * Non-string input, null included, gives "". Text is trimmed and lowercased before the check,
     * so " TT1234567 " becomes "tt1234567".
     */
    public static String extractImdbId(Object id) {
        if (!(id instanceof String)) {
            return "";
        } else {
            String imdbId = ((String) id).trim().toLowerCase(Locale.ROOT);

            return IMDB_ID.matcher(imdbId).matches() ? imdbId : "";
        }
    }

    /**
     * "2" and "05" give true, "1" and "00" false; "3ra" is read by its digit prefix 3, so true,
     * while "1º" is false; other tokens must be in SECOND_PLUS_WORDS.
     */
    public static boolean isMultiPart(String token) {
        if (ONE_OR_TWO_DIGITS.matcher(token).matches()) {
            return Integer.parseInt(token) >= 2;
        } else if (ORDINAL_NUMBER.matcher(token).matches()) {
            int i;

            // ORDINAL_NUMBER guarantees one or two leading digits, so the prefix parsed below is
            // never empty.
            for (i = 0; i < token.length() && Character.isDigit(token.charAt(i)); ++i) {
                ;
            }

            return Integer.parseInt(token.substring(0, i)) >= 2;
        } else {
            return SECOND_PLUS_WORDS.contains(token);
        }
    }

    // Tokenizes with bracketed text removed and with only the brackets removed; both variants if they differ.
    public static java.util.List tokenVariants(String raw) {
        // "Dune (2021)" gives [dune] in both modes, since the bracketed year is removed either
        // way, so one variant is returned; "Amelie (Le Film)" gives [amelie] and [amelie, le,
        // film].
        java.util.ArrayList full = tokenize(raw, false);
        java.util.ArrayList stripped = tokenize(raw, true);

        // The list without bracketed text always comes first.
        return stripped.equals(full) ? java.util.Collections.singletonList(full) : java.util.Arrays.asList(new java.util.List[] { full, stripped });
    }

    // Removes the first phrase that the token list ends with (never the whole list).
    public static boolean removeTrailingPhrase(java.util.ArrayList list, String[][] phrases) {
        int n = list.size();
        String[][] candidates = phrases;
        int i = phrases.length;

        for (int j = 0; j < i; ++j) {
            String[] phrase = candidates[j];

            // Requiring more tokens than the phrase has keeps one token at least: [web, dl] alone
            // stays, while [x, web, dl] becomes [x].
            if (n > phrase.length) {
                // removed holds whether every word compared so far matched; the inner loop stops
                // at the first mismatch.
                boolean removed = true;

                for (int k = 0; k < phrase.length && removed; ++k) {
                    removed = phrase[k].equals(list.get(n - phrase.length + k));
                }

                if (removed) {
                    for (int k = 0; k < phrase.length; ++k) {
                        list.remove(list.size() - 1);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * For each candidate token list, after stripTrailingNoise, returns true if some query list
     * equals it token for token, or both join to the same string of four or more characters, so
     * [spider, man] matches [spiderman]. Query lists are compared as given, not stripped.
     */
    public static boolean anyTokensMatch(java.util.List query, java.util.List candidate, MatchCriteria options) {
        java.util.Iterator iterator = candidate.iterator();

        while (iterator.hasNext()) {
            java.util.List title = stripTrailingNoise((java.util.List) iterator.next(), options);

            // Only an empty candidate list comes back empty, since stripTrailingNoise always keeps
            // at least one token.
            if (!title.isEmpty()) {
                StringBuilder masterString = new StringBuilder();
                java.util.Iterator iterator1 = title.iterator();

                while (iterator1.hasNext()) {
                    String candidateTitle = (String) iterator1.next();

                    masterString.append(candidateTitle);
                }

                String flattened = masterString.toString();
                java.util.Iterator iterator2 = query.iterator();

                while (iterator2.hasNext()) {
                    java.util.List queryTitle = (java.util.List) iterator2.next();

                    if (queryTitle.equals(title)) {
                        return true;
                    }

                    // Short joined strings such as "up" must match token for token, so a split
                    // like [u, p] cannot match [up].
                    if (flattened.length() >= 4) {
                        masterString = new StringBuilder();
                        iterator1 = queryTitle.iterator();

                        while (iterator1.hasNext()) {
                            String queryToken = (String) iterator1.next();

                            masterString.append(queryToken);
                        }

                        if (masterString.toString().equals(flattened)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Duplicate words collapse; the result cannot be modified.
     */
    public static Set setOf(String... words) {
        return java.util.Collections.unmodifiableSet(new java.util.HashSet(java.util.Arrays.asList(words)));
    }

    // Repeatedly drops trailing edition, quality, season and part tokens until the last token is part of the title.
    public static java.util.ArrayList stripTrailingNoise(java.util.List titles, MatchCriteria options) {
        // Works on a copy, leaving the caller's list untouched. Each pass removes one phrase, pair
        // or token and restarts; the first pass that removes nothing ends the loop, so it always
        // terminates.
        java.util.ArrayList result = new java.util.ArrayList(titles);

        while (result.size() > 1) {
            boolean strict = options.series;
            int sizeBefore = result.size();

            // A successful phrase removal continues at once, which keeps sizeBefore equal to the
            // current size for the index lookups below.
            if (removeTrailingPhrase(result, TitleParser.EDITION_PHRASES) || strict && removeTrailingPhrase(result, TitleParser.SERIES_PHRASES)) {
                continue;
            }

            String last = (String) result.get(sizeBefore - 1);
            String secondLast = (String) result.get(sizeBefore - 2);

            // Series mode only, with three or more tokens so a title word stays: [x, 3,
            // temporadas], [x, temporada, 2], [x, 2da, temporada] and [x, segunda, temporada] all
            // become [x].
            if (strict && sizeBefore > 2) {
                if (TitleParser.MULTI_SEASON_WORDS.contains(last) && TitleParser.DIGITS.matcher(secondLast).matches()) {
                    result.remove(sizeBefore - 1);
                    result.remove(sizeBefore - 2);
                    continue;
                }

                if (TitleParser.ONE_OR_TWO_DIGITS.matcher(last).matches() && TitleParser.SEASON_PREFIXES.contains(secondLast) || TitleParser.SEASON_WORDS.contains(last) && (TitleParser.ORDINAL_NUMBER.matcher(secondLast).matches() || TitleParser.ORDINAL_WORDS.contains(secondLast))) {
                    result.remove(sizeBefore - 1);
                    result.remove(sizeBefore - 2);
                    continue;
                }

                // A part number after a season, e.g. [a, b, temporada, 2, parte, 1] or [a, b, s2,
                // parte, 1], loses only the part pair here; later passes remove the season tokens.
                if (sizeBefore > 4 && TitleParser.DIGITS.matcher(last).matches() && TitleParser.PART_WORDS.contains(secondLast)) {
                    String thirdLast = (String) result.get(sizeBefore - 3);

                    if (TitleParser.SEASON_MARKER.matcher(thirdLast).matches() || sizeBefore - 3 > 0 && TitleParser.ONE_OR_TWO_DIGITS.matcher(thirdLast).matches() && TitleParser.SEASON_PREFIXES.contains(result.get(sizeBefore - 4))) {
                        result.remove(sizeBefore - 1);
                        result.remove(sizeBefore - 2);
                        continue;
                    }
                }
            }

            // In any mode a first-part marker goes as a pair: [x, y, parte, 1] becomes [x, y] and
            // [x, primera, parte] becomes [x].
            if (sizeBefore > 2 && (TitleParser.PART_WORDS.contains(secondLast) && TitleParser.FIRST_WORDS.contains(last) || TitleParser.FIRST_WORDS.contains(secondLast) && TitleParser.PART_WORDS.contains(last))) {
                result.remove(sizeBefore - 1);
                result.remove(sizeBefore - 2);
                continue;
            }

            // A single token is noise when it is a quality word or a resolution such as "1080p",
            // or, in series mode, a complete word, a season marker like "s01", or the number in
            // options.season.
            boolean trailingNoise = TitleParser.QUALITY_WORDS.contains(last) || TitleParser.RESOLUTION.matcher(last).matches() || strict && TitleParser.COMPLETE_WORDS.contains(last) || strict && TitleParser.SEASON_MARKER.matcher(last).matches() || strict && options.season > 0 && last.equals(String.valueOf(options.season));

            // A year is noise only within two years of a positive entry of options.years: with
            // {2020}, "2021" is dropped and "2025" ends the loop.
            if (!trailingNoise && TitleParser.YEAR_ONLY.matcher(last).matches()) {
                int year = Integer.parseInt(last);
                int[] indentAmount = options.years;
                int count = indentAmount.length;

                for (int offset = 0; offset < count; ++offset) {
                    int searchYear = indentAmount[offset];

                    if (searchYear > 0 && Math.abs(year - searchYear) <= 2) {
                        trailingNoise = true;
                        break;
                    }
                }
            }

            // A trailing "1" or "i" is dropped too, so [rocky, 1] becomes [rocky] while [rocky, 2]
            // is kept.
            if (!trailingNoise && !"1".equals(last) && !"i".equals(last)) {
                break;
            }

            result.remove(sizeBefore - 1);
        }

        return result;
    }

    /**
     * Strips every token list and keeps non-empty results in first-seen order; duplicates are
     * found by list equality, so two variants that clean to the same tokens keep one entry.
     */
    public static java.util.ArrayList normalizeAll(java.util.List titles, MatchCriteria options) {
        java.util.ArrayList out = new java.util.ArrayList(titles.size());
        java.util.Iterator iterator = titles.iterator();

        while (iterator.hasNext()) {
            java.util.List tokens = (java.util.List) iterator.next();
            java.util.ArrayList cleaned = stripTrailingNoise(tokens, options);

            if (!cleaned.isEmpty() && !out.contains(cleaned)) {
                out.add(cleaned);
            }
        }

        return out;
    }

    /**
     * Narrower than the 1800–2199 span YEAR accepts, so extractYear rejects "1850" though it
     * matches the pattern.
     */
    public static boolean isPlausibleYear(long year) {
        return year >= 1870L && year <= 2100L;
    }

    /**
     * Returns a new mutable list, empty for null or empty input. Year ranges go first in both
     * modes, so "Show (2010-2015)" loses the range before brackets are handled; label mode then
     * removes bracketed years and keeps other bracket contents, while the other mode removes whole
     * bracketed spans.
     */
    public static java.util.ArrayList tokenize(String raw, boolean stripLabels) {
        java.util.ArrayList tokens = new java.util.ArrayList();

        if (raw != null && !raw.isEmpty()) {
            String input = YEAR_RANGE.matcher(raw).replaceAll(" ");

            if (stripLabels) {
                input = YEAR_IN_BRACKETS.matcher(input).replaceAll(" ");
                input = BRACKET_CHARS.matcher(input).replaceAll(" ");
            } else {
                input = BRACKETED_TEXT.matcher(input).replaceAll(" ");
            }

            // NFD splits accented letters into a base letter plus combining marks, which the next
            // step deletes, so "Amélie" becomes "amelie"; Locale.ROOT keeps lowercasing
            // independent of the default locale.
            input = java.text.Normalizer.normalize(input, java.text.Normalizer.Form.NFD);
            // "&" becomes "y" with spaces around it so it stays a separate token.
            input = DIACRITICS.matcher(input).replaceAll("").toLowerCase(java.util.Locale.ROOT).replace("&", " y ");

            // split compiles the pattern text again on each call; a leading separator yields an
            // empty first element, which the loop skips.
            String[] tokenArray = input.split(NON_ALPHANUMERIC.pattern());
            String[] parts = tokenArray;
            int i = tokenArray.length;

            for (int t = 0; t < i; ++t) {
                String token = parts[t];

                if (!token.isEmpty()) {
                    // "and" becomes "y", the same token "&" produces.
                    if ("and".equals(token)) {
                        token = "y";
                    } else {
                        if ("volumen".equals(token)) {
                            token = "vol";
                        }

                        if ("volume".equals(token)) {
                            token = "vol";
                        }

                        // Roman numerals from "ii" to "xx" become digits, e.g. "ii" to "2" and "x"
                        // to "10"; "i" gives an index below 2 and stays unchanged.
                        int roman = TitleParser.ROMAN_NUMERALS.indexOf(token);

                        if (roman >= 2) {
                            token = String.valueOf(roman);
                        }
                    }

                    tokens.add(token);
                }
            }

            // "vol" directly followed by a number is dropped.
            for (int index = tokens.size() - 2; index >= 0; --index) {
                // Walking backwards keeps the indexes of unvisited tokens valid after a removal:
                // [saga, vol, 2] becomes [saga, 2], and since "volume" and "volumen" were mapped
                // earlier, "Volume II" ends as [2].
                if ("vol".equals(tokens.get(index)) && TitleParser.DIGITS.matcher((CharSequence) tokens.get(index + 1)).matches()) {
                    tokens.remove(index);
                }
            }

            return tokens;
        } else {
            return tokens;
        }
    }

    /**
     * Returns a plausible year or 0. A Number must be integral and in range: 1999.0 gives 1999,
     * while 1999.5 and 1850 give 0.
     */
    public static int extractYear(Object yearObject) {
        int year;

        if (yearObject instanceof Number) {
            double yearNumber = ((Number) yearObject).doubleValue();
            long whole = (long) yearNumber;

            if (yearNumber == (double) whole && isPlausibleYear(whole)) {
                year = (int) whole;
            } else {
                year = 0;
            }

            return year;
        } else {
            if (yearObject instanceof CharSequence) {
                Matcher matcher = YEAR.matcher((CharSequence) yearObject);

                // Tries standalone year-like groups in order and returns the first plausible one:
                // in "1850 remake 2003" the first is out of range, so 2003 is returned. Other
                // types, null included, give 0.
                while (matcher.find()) {
                    year = Integer.parseInt(matcher.group(1));
                    if (isPlausibleYear(year)) {
                        return year;
                    }
                }
            }

            return 0;
        }
    }
}
