/*
 * Runs one search request against every plugin the catalog lists for the request's section and
 * gathers the accepted results into a single list of at most 100 matches. Each plugin's raw
 * results are filtered, checked against the request through PluginCatalog.matchTitle, and handed
 * to addMatch. Confirmed series entries are held back and added only after that plugin's direct
 * matches. The suggestion set starts from the request, is replaced when a match needs names, and
 * carries over to later plugins. The method returns null only when every listed plugin failed;
 * otherwise it returns the list, which may be empty.
 */
package com.belvevio.global.plugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CancelSignal;
import unnamed.ErrorLogger2;
import unnamed.PluginDescriptor;
import unnamed.PluginEndpoint;
import unnamed.SearchRequest;
import unnamed.SearchSuggestionSet;
import unnamed.Task2;

public final class PluginSearchTask implements Task2 {

    public final PluginCatalog source;
    public final SearchRequest query;

    public PluginSearchTask(
        PluginCatalog catalog,
        SearchRequest request
    ) {

        source = catalog;
        query = request;
    }

    @Override
    public final Object runSearch(
        CancelSignal signal
    ) {

        PluginCatalog catalog = source;
        ArrayList matches = new ArrayList<>();
        SearchRequest request = query;

        // A missing or unsearchable request yields an empty list, not null, so callers never see
        // the all-plugins-failed result here.
        if (request == null || !request.isSearchable()) {
            return matches;
        }

        String kind = request.kind;

        // Any kind other than "movie", including null, searches the "series" section.
        String section =

            "movie".equals(kind)
                ? "movies"
                : "series";

        List<PluginDescriptor> plugins =
            catalog.descriptorsFor(section);

        // Exactly "series" sets this flag, so another non-movie kind searches the series section
        // but never holds back CONFIRM results.
        boolean series =
            "series".equals(kind);

        // Number of plugins whose query failed.
        int consulted = 0;

        SearchSuggestionSet suggestions =
            PluginCatalog.cachedTitleForm (
                request
            );

        for (
            PluginDescriptor plugin:
            plugins
        ) {

            // A cancelled search stops before the next plugin and keeps whatever was matched so
            // far.
            if (signal.isCancelled()) {

                break;
            }

            try {

                PluginEndpoint endpoint =
                    catalog
                        .requireEndpoint(
                            plugin.pluginId,
                            section
                        );

                JSONArray results =
                    PluginCatalog
                        .parseList (

                        catalog.callPlugin (
                            endpoint,
                            "search",
                            request.getQuery (

                            ).toString (

                            ),
                            signal,

                            Long
                                .MAX_VALUE
                        )
                    );

                // An oversized result array is treated as a failed plugin by the outer catch, so
                // none of its results are used.
                if (results.length() > 100) {

                    throw new IOException (

                        "La búsqueda supera el contrato del plugin"
                    );
                }

                List<JSONObject> confirmed =
                    new ArrayList<>();

                // The 100 limit applies to the whole list, so plugins queried later get only the
                // room earlier ones left.
                for (

                    int i = 0;
                    i < results.length() &&
                        matches.size() < 100;
                    i++
                ) {

                    JSONObject item =

                        results.optJSONObject(i);

                    if (item == null) {
                        continue;
                    }

                    // Only a real Boolean true is excluded; a string "true" or a missing flag
                    // passes.
                    if (
                        Boolean.TRUE.equals(

                            item.opt("adult")
                        )
                    ) {

                        continue;
                    }

                    PluginTitleMatch .Verdict verdict =
                        PluginCatalog.verdictFor (

                        item,
                        request,
                        suggestions
                    );

                    if (
                        verdict ==

                            PluginTitleMatch.Verdict.NEEDS_NAMES
                    ) {

                        // The new suggestions replace the set for this and all later items and
                        // plugins, and the item is matched once more; if it still needs names it
                        // is dropped.
                        suggestions =

                            catalog.titleFormsFor(
                                endpoint,
                                request,
                                signal
                            );

                        verdict =

                            PluginCatalog.verdictFor (

                            item,
                            request,
                            suggestions
                        );
                    }

                    if (
                        series &&
                            verdict ==

                            PluginTitleMatch.Verdict.CONFIRM
                    ) {

                        // At most three confirmed shows per plugin are kept; further ones are
                        // silently discarded.
                        if (confirmed.size() < 3) {

                            confirmed.add(
                                item
                            );
                        }

                        continue;
                    }

                    if (

                        verdict ==

                            PluginTitleMatch.Verdict.MATCH
                    ) {

                        catalog.addResult(
                            matches,
                            endpoint,
                            plugin,
                            item,
                            request,
                            suggestions,
                            false,
                            signal
                        );
                    }
                }

                // Held-back shows are added after the direct matches, with true passed as the
                // seventh argument, and still respect the overall limit.
                for (
                    JSONObject confirmedShow:
                    confirmed
                ) {

                    if (
                        matches.size() >=
                            100
                    ) {

                        break;
                    }

                    try {

                        catalog.addResult(
                            matches,
                            endpoint,
                            plugin,
                            confirmedShow,
                            request,
                            suggestions,
                            true,
                            signal
                        );

                    } catch (
                        Exception showError
                    ) {

                        // A single show's failure is ignored unless the search was cancelled. The
                        // rethrow reaches the outer catch, which counts this plugin as failed.
                        if (
                            signal.isCancelled()
                        ) {

                            throw showError;
                        }
                    }
                }

            } catch (
                Exception error
            ) {

                // The failure is counted and the loop moves on to the next plugin.
                consulted++;
            }
        }

        // With three plugins that all throw, consulted is 3, equal to the list size, so null is
        // returned. If one plugin answers with nothing, an empty list is returned instead. With no
        // plugins, consulted is 0 and the empty list is returned.
        if (

            matches.isEmpty() &&

                consulted ==
                    plugins.size() &&

                consulted > 0
        ) {

            ErrorLogger2 .report (

                "No se pudieron consultar los plugins. Los servidores habituales siguen disponibles."
            );

            return null;
        }

        return matches;
    }
}
