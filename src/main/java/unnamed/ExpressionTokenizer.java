/*
 * Splits one line of expression text into a list of tokens made through a lazily created, shared
 * TokenFactory. tokenize walks the line one position at a time: newlines and whitespace are
 * skipped, paired operators and quoted literals are handled inline, and single punctuation becomes
 * one-character tokens. Everything else is matched with the regex patterns, via findFrom, from the
 * current position. Text that no rule matches is logged with the category and source and skipped
 * one character at a time, so the scan keeps advancing past bad input.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ExpressionTokenizer
{
   static
   {
      StringFog.decrypt("", "");
   }

   public static final Pattern wordPattern = Pattern.compile(StringFog.decrypt("", ""));

   public static final Pattern doubleQuotePattern = Pattern.compile(StringFog.decrypt("", ""));

   public static final Pattern singleQuotePattern = Pattern.compile(StringFog.decrypt("", ""));

   public static final Pattern symbolPattern = Pattern.compile(StringFog.decrypt("", ""));

   public static final Pattern variablePattern = Pattern.compile(StringFog.decrypt("", ""));

   public static final Pattern dotSuffixPattern = Pattern.compile(StringFog.decrypt("", ""));

   /**
    * When set, findFrom reuses one Matcher per pattern per thread instead of creating one per
    * call. Per-thread storage matters because a Matcher must not be used from several threads at
    * once. volatile makes a change visible to all threads without locking.
    */
   public static volatile boolean useMatcherCache = false;

   public static final ThreadLocalCache matcherCache = new ThreadLocalCache(24);

   public static String findFrom(Pattern pattern, String input, int offset)
   {
      Matcher matcherInstance;
      if (useMatcherCache)
      {
         // matcherCache.get() is expected to return this thread's map from pattern to matcher.
         Map<Pattern, Matcher> map = (Map)matcherCache.get();
         matcherInstance = map.get(pattern);
         if (matcherInstance == null)
         {
            matcherInstance = pattern.matcher("");
            map.put(pattern, matcherInstance);
         }
         // reset(input) rebinds the reused matcher to the new text and clears its earlier state
         // before the region is set.
         matcherInstance.reset(input);
      }
      else
      {
         matcherInstance = pattern.matcher(input);
      }
      // find searches anywhere from offset to the end, so a match can start after offset. Only a
      // pattern anchored with ^ is tied to offset, because ^ matches at the region start under
      // default anchoring bounds. Callers advance position by the match length.
      matcherInstance.region(offset, input.length());
      if (matcherInstance.find())
      {
         return input.substring(matcherInstance.start(), matcherInstance.end());
      }
      // null means no match. An empty match returns an empty string, which callers treat like no
      // match through TextUtils.isEmpty.
      return null;
   }

   public static ArrayList tokenize(String category, String source, String line)
   {
      TokenFactory factory;
      // Creating the factory under the class lock gives every caller the same TokenFactory. Calls
      // to create are further synchronized on that instance.
      synchronized (TokenFactory.class)
      {
         if (TokenFactory.instance == null)
         {
            TokenFactory.instance = new TokenFactory();
         }
         factory = TokenFactory.instance;
      }
      ArrayList items = new ArrayList();
      int position = 0;
      while (position < line.length())
      {
         char currentChar = line.charAt(position);
         // nextChar is (char) 0 at the last position, so a trailing '=', '+', '-', '&' or '|'
         // never forms a two-character operator.
         char nextChar = position + 1 < line.length() ? line.charAt(position + 1) : (char)0;
         switch (currentChar)
         {
         case '\n':
            position++;
            continue;
         case '%':
         case '(':
         case ')':
         case '*':
         case ',':
         case '.':
         case ':':
         case ';':
         case '?':
         case '[':
         case ']':
         case '{':
         case '}':
            // Single punctuation leaves the switch and becomes a one-character token below.
            break;
         case '!':
         case '<':
         case '=':
         case '>':
            // A comparison character followed by '=' becomes one operator token, so "<=" advances
            // position by 2. On its own it falls to the single-character path.
            if (nextChar == '=')
            {
               position += 2;
               items.add(factory.operator(currentChar, nextChar));
               continue;
            }
            break;
         case '"':
         {
            String firstStringMatch = findFrom(doubleQuotePattern, line, position);
            if (firstStringMatch == null)
            {
               Logger3.log(LogTags.map("", "", category),
                  LogMessages.format("", "", source,
                     new StringBuilder().append(StringFog.decrypt("", "")).append(position)), null, null);
               position++;
            }
            else
            {
               String matchedStringCurrent = TextSlicer.slice(1, 1, firstStringMatch);
               Token token;
               synchronized (factory)
               {
                  token = factory.create(factory.stringKind, com.ironsource.adqualitysdk.sdk.i.q.d, matchedStringCurrent);
               }
               items.add(token);
               // Moves past the literal by the sliced text's length plus two, which is 4 for a
               // two-character slice.
               position += matchedStringCurrent.length() + 2;
            }
            continue;
         }
         case '\'':
         {
            String singleQuotedMatch = findFrom(singleQuotePattern, line, position);
            if (singleQuotedMatch == null)
            {
               Logger3.log(LogTags.map("", "", category),
                  LogMessages.format("", "", source,
                     new StringBuilder().append(StringFog.decrypt("", "")).append(position)), null, null);
               position++;
            }
            else
            {
               String singleQuotedValueCurrent = TextSlicer.slice(1, 1, singleQuotedMatch);
               Token token;
               // For example, 'A' gives the text "65", with the same name kind and q.e label that
               // variables get. Longer contents are treated like a double-quoted string.
               if (singleQuotedValueCurrent.length() == 1)
               {
                  // a single character literal becomes its numeric code
                  String charCode = String.valueOf((int)singleQuotedValueCurrent.charAt(0));
                  synchronized (factory)
                  {
                     token = factory.create(factory.nameKind, com.ironsource.adqualitysdk.sdk.i.q.e, charCode);
                  }
               }
               else
               {
                  synchronized (factory)
                  {
                     token = factory.create(factory.stringKind, com.ironsource.adqualitysdk.sdk.i.q.d,
                        singleQuotedValueCurrent);
                  }
               }
               items.add(token);
               position = LogUtils.advance(2, position, singleQuotedValueCurrent);
            }
            continue;
         }
         case '+':
         case '-':
         {
            // Only "++" and "--" form operator tokens. "+-" or a lone sign goes to the
            // single-character path.
            if (nextChar == currentChar)
            {
               items.add(factory.operator(currentChar, nextChar));
               position += 2;
               continue;
            }
            break;
         }
         case '/':
         {
            if (factory.cached)
            {
               // '/' always becomes a single token, so "//" yields two tokens. The cache lookup is
               // indexed by character code, 47 here.
               items.add(factory.cache[currentChar]);
            }
            else
            {
               items.add(new Token(com.ironsource.adqualitysdk.sdk.i.q.c, String.valueOf(currentChar)));
            }
            position++;
            continue;
         }
         case '&':
         case '|':
            if (nextChar == currentChar)
            {
               items.add(factory.operator(currentChar, nextChar));
               position += 2;
               continue;
            }
            // a single '&' or '|' is scanned like any other character
         default:
         {
            if (Character.isWhitespace(currentChar))
            {
               position++;
               continue;
            }
            String wordTrimCandidate = findFrom(wordPattern, line, position);
            if (!TextUtils.isEmpty(wordTrimCandidate))
            {
               int wordAdvance = wordTrimCandidate.length();
               // A '.' right after the word makes dotSuffixPattern run from the word's start, so
               // the whole dotted name becomes one q.h token. If that finds nothing, the plain
               // word is emitted instead.
               if (position + wordAdvance < line.length() && line.charAt(position + wordAdvance) == '.')
               {
                  String dottedSuffix = findFrom(dotSuffixPattern, line, position);
                  if (!TextUtils.isEmpty(dottedSuffix))
                  {
                     items.add(new Token(com.ironsource.adqualitysdk.sdk.i.q.h, dottedSuffix));
                     position += dottedSuffix.length();
                     continue;
                  }
               }
               synchronized (factory)
               {
                  if (factory.cached)
                  {
                     items.add(factory.create(factory.wordKind, com.ironsource.adqualitysdk.sdk.i.q.b, wordTrimCandidate));
                  }
                  else
                  {
                     // Without the cache the word is classified here: reservedA or reservedB get
                     // q.g, members of reservedSet get q.a, and all other words get q.b.
                     items.add(new Token(
                        TokenFactory.reservedA.equals(wordTrimCandidate) || TokenFactory.reservedB.equals(wordTrimCandidate)
                           ? com.ironsource.adqualitysdk.sdk.i.q.g
                           : TokenFactory.reservedSet.contains(wordTrimCandidate)
                              ? com.ironsource.adqualitysdk.sdk.i.q.a
                              : com.ironsource.adqualitysdk.sdk.i.q.b,
                        wordTrimCandidate));
                  }
               }
               position += wordAdvance;
            }
            else
            {
               // When no word matches, the symbol pattern and then the variable pattern are tried
               // in that order, and the first non-empty match wins.
               String direct$ = findFrom(symbolPattern, line, position);
               if (!TextUtils.isEmpty(direct$))
               {
                  Token token;
                  synchronized (factory)
                  {
                     token = factory.create(factory.nameKind, com.ironsource.adqualitysdk.sdk.i.q.f, direct$);
                  }
                  items.add(token);
                  position += direct$.length();
               }
               else
               {
                  String variable$ = findFrom(variablePattern, line, position);
                  if (TextUtils.isEmpty(variable$))
                  {
                     // The log message records the offending character and its position, and
                     // skipping one character keeps the scan moving.
                     Logger3.log(LogTags.map("", "", category),
                        LogMessages.format("", "", source, new StringBuilder()
                        .append(StringFog.decrypt("", "")).append(currentChar)
                           .append(StringFog.decrypt("", "")).append(position)), null, null);
                     position++;
                  }
                  else
                  {
                     Token token;
                     synchronized (factory)
                     {
                        token = factory.create(factory.nameKind, com.ironsource.adqualitysdk.sdk.i.q.e, variable$);
                     }
                     items.add(token);
                     position += variable$.length();
                  }
               }
            }
            continue;
         }
         }
         // The cache array needs an entry for every punctuation code that reaches this line, the
         // largest being '}' at 125.
         items.add(factory.cached
            ? factory.cache[currentChar]
            : new Token(com.ironsource.adqualitysdk.sdk.i.q.c, String.valueOf(currentChar)));
         position++;
      }
      return items;
   }
}
