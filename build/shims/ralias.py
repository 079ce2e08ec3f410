#!/usr/bin/env python3
# Writes unnamed/<Alias>.java for the renamed R inner classes: each field is the app R's field.
import re, os, sys
M = {'R_Strings':'string','IdResources':'id','LayoutResources':'layout','ColorResources':'color','DrawableResources':'drawable',
 'ShapeAppearanceStyleable':'styleable','DrawableRes':'drawable','ColorIds':'color','AppStrings':'string','DimenResources':'dimen',
 'StyleRes':'style','IntegerResources':'integer','ColorRes':'color','LiveDecoResourceIds':'dimen','AppDrawables':'drawable',
 'StringResources':'string','MediaRouterIds':'id','MaterialIds':'id','R_Drawables':'drawable','R_Plurals':'plurals','StyleResources':'style',
 'R_Styleable':'styleable','Drawables':'drawable','CoreIds':'id','DialogDimens':'dimen','RouteAttr':'attr','R_Colors':'color',
 'R_MediaRouteAttrs':'attr','R_Styles':'style','PluralResources':'plurals','LayoutRes':'layout','IdRes':'id','MaterialAttrs':'attr',
 'TransitionIds':'id','MtrlLayouts':'layout','MtrlStrings':'string'}
R = open('target/generated-sources/r/com/belvevio/global/R.java').read()
have = {}
for m in re.finditer(r'public static (?:final )?class (\w+) \{(.*?)\n    \}', R, re.S):
    have[m.group(1)] = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)', m.group(2)))
uses = {k:set() for k in M}
files = {}
for d,_,fs in os.walk('target/build-src'):
    for f in fs:
        if f.endswith('.java') or f.endswith('.kt'):
            s = open(os.path.join(d,f), encoding='utf-8', errors='replace').read()
            for k in M:
                for m in re.finditer(r'\b' + k + r'\.(\w+)', s):
                    uses[k].add(m.group(1)); files.setdefault(k,set()).add(f)
missing = []
for k, t in M.items():
    if not uses[k]: continue
    if os.path.exists('src/main/java/unnamed/%s.java' % k) and '--force' not in sys.argv:
        pass
    out = ['package unnamed;', '', 'import com.belvevio.global.R;', '', '/** The app R\'s %s resources under the name the decompile gave them. */' % t,
           'public final class %s {' % k]
    for n in sorted(uses[k]):
        if n in ('getColor','getColorStateList'): continue
        if n not in have.get(t, ()): missing.append('%s %s.%s (%s)' % (t, k, n, ','.join(sorted(files[k]))[:80]))
        typ = 'int[]' if t == 'styleable' and n in have.get(t,()) and not re.search(r'int %s = ' % n, R.split('class styleable')[1] if 'class styleable' in R else '') else 'int'
        out.append('    public static final %s %s = R.%s.%s;' % (typ, n, t, n))
    out.append('}')
    open('src/main/java/unnamed/%s.java' % k, 'w').write('\n'.join(out) + '\n')
print('\n'.join(missing))
