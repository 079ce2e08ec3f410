/*
 * Builds an immutable set of search suggestions from several raw lists. Raw items are trimmed,
 * filtered and capped with their priorities kept aligned; candidate strings are then split between
 * primary and secondary lists by whether their normalised key already appears among the cleaned
 * items. Remaining items are the cleaned ones whose keys match no primary item, and display lists
 * are derived from each final list. EMPTY is built from all-null input.
 */
package unnamed;

import com.belvevio.global.plugins.TitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SearchSuggestionSet {
   /**
    * Shared instance built from null lists, zero flags and a null label.
    */
   public static final SearchSuggestionSet EMPTY = new SearchSuggestionSet((ArrayList)null, (ArrayList)null, (ArrayList)null, (ArrayList)null, (int[])null, 0, (String)null);
   public final List primaryItems;
   public final List secondaryItems;
   public final List remainingItems;
   public final int[] priorities;
   public final int flags;
   public final String label;
   public final List primaryDisplay;
   public final List secondaryDisplay;
   public final List remainingDisplay;

   public SearchSuggestionSet(ArrayList primarySource, ArrayList candidates, ArrayList secondarySource, ArrayList rawItems, int[] rawPriorities, int flags, String label) {
      ArrayList cleaned = new ArrayList();
      int[] cleanedPriorities = new int[40];

      // Keeps at most 40 items; null, empty and over-200-character entries are dropped, so 45
      // valid inputs yield 40.
      for (int index = 0; rawItems != null && index < rawItems.size() && cleaned.size() < 40; index++) {
         String raw = (String)rawItems.get(index);
         String item = "";
         String trimmed;
         if (raw == null) {
            trimmed = "";
         } else {
            trimmed = raw.trim();
         }

         if (trimmed.length() <= 200) {
            item = trimmed;
         }

         if (!item.isEmpty()) {
            int priority;
            // Priorities stay aligned with kept items: a missing or invalid priority becomes 0,
            // stored at the item's new position.
            if (rawPriorities != null && index < rawPriorities.length) {
               priority = rawPriorities[index];
            } else {
               priority = 0;
            }

            int position = cleaned.size();
            if (!TitleParser.isPlausibleYear(priority)) {
               priority = 0;
            }

            cleanedPriorities[position] = priority;
            cleaned.add(item);
         }
      }

      ArrayList cleanedKeys = new ArrayList();
      int count = cleaned.size();

      for (int index = 0; index < count; index++) {
         cleanedKeys.add(TitleParser.stripTrailingNoise(TitleParser.tokenize((String)cleaned.get(index), false), TitleParser.NO_OPTIONS));
      }

      ArrayList primary = new ArrayList(TitleParser.sanitizeTitles(24, primarySource));
      ArrayList secondary = new ArrayList(TitleParser.sanitizeTitles(64, secondarySource));

      // Candidates already among the cleaned items go to the secondary list.
      for (String candidate : (List<String>)TitleParser.sanitizeTitles(40, candidates)) {
         (cleanedKeys.contains(TitleParser.stripTrailingNoise(TitleParser.tokenize(candidate, false), TitleParser.NO_OPTIONS)) ? secondary : primary).add(candidate);
      }

      this.primaryItems = Collections.unmodifiableList(primary.size() > 32 ? primary.subList(0, 32) : primary);
      this.secondaryItems = Collections.unmodifiableList(secondary.size() > 80 ? secondary.subList(0, 80) : secondary);
      ArrayList primaryKeys = new ArrayList();

      for (String primaryItem : (List<String>)this.primaryItems) {
         primaryKeys.add(TitleParser.stripTrailingNoise(TitleParser.tokenize(primaryItem, false), TitleParser.NO_OPTIONS));
      }

      ArrayList remaining = new ArrayList();
      int[] remainingPriorities = new int[cleaned.size()];

      // Items whose key matches a primary item are left out, so no suggestion shows as both
      // primary and remaining.
      for (int index = 0; index < cleaned.size(); index++) {
         if (!primaryKeys.contains(cleanedKeys.get(index))) {
            remainingPriorities[remaining.size()] = cleanedPriorities[index];
            remaining.add((String)cleaned.get(index));
         }
      }

      this.remainingItems = Collections.unmodifiableList(remaining);
      // Trims the priority array to the number of remaining items.
      this.priorities = Arrays.copyOf(remainingPriorities, remaining.size());
      this.flags = TitleParser.isPlausibleYear(flags) ? flags : 0;
      this.label = TitleParser.extractImdbId(label);
      this.primaryDisplay = TitleParser.normalizeTitles(this.primaryItems);
      this.secondaryDisplay = TitleParser.normalizeTitles(this.secondaryItems);
      this.remainingDisplay = TitleParser.normalizeTitles(this.remainingItems);
   }

   /**
    * Remaining items are ignored here; a set with only remaining items still counts as empty.
    */
   public final boolean isEmpty() {
      return this.primaryItems.isEmpty() && this.secondaryItems.isEmpty();
   }
}
