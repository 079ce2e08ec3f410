#!/usr/bin/env python3
# Generates the compile stand-ins of stubs/lib from javac's errors (target/javac.log of build/check.sh):
# run from the project root after a check, then check again, until no stand-in changes.
# Its model of the stand-ins is read back from stubs/lib on each run; the class names of the compile
# class path (android-all, the libraries in target/libclasses, the JDK) are listed in
# target/shims/index.txt when it is missing or older than the libraries (target/deps.stamp).
# A type that javac's errors do not give (a field's type, a method's result, a supertype) may be
# written into a stand-in by hand in the form it is rendered; later runs keep it.
import re, os, sys, collections, subprocess, zipfile
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from known import KNOWN
OUT = 'stubs/lib'
STATE = 'target/shims'
INDEXF = STATE + '/index.txt'
libnames = set(open('build/shims/libnames.txt').read().split())
extra = set(open('build/shims/extra.txt').read().split()) if os.path.exists('build/shims/extra.txt') else set()
deny = set(open('build/shims/deny.txt').read().split()) if os.path.exists('build/shims/deny.txt') else set()
APP_PKGS = ('com.belvevio', 'com.zenvovel')
os.makedirs(STATE, exist_ok=True)

def build_index():
    names = set()
    m2 = os.environ.get('M2', os.path.expanduser('~/.m2/repository'))
    aa = m2 + '/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'
    for n in zipfile.ZipFile(aa).namelist():
        if n.endswith('.class'): names.add(n[:-6])
    for dp, _, fs in os.walk('target/libclasses'):
        for fn in fs:
            if fn.endswith('.class'): names.add(os.path.relpath(os.path.join(dp, fn[:-6]), 'target/libclasses'))
    home = os.path.dirname(os.path.dirname(os.path.realpath(subprocess.check_output(['which', 'javac'], text=True).strip())))
    for ln in subprocess.check_output(['jimage', 'list', home + '/lib/modules'], text=True).split('\n'):
        ln = ln.strip()
        if ln.startswith(('java/', 'javax/')) and ln.endswith('.class'): names.add(ln[:-6])
    names = sorted(n.replace('/', '.') for n in names if '$' not in n and not n.endswith('module-info'))
    open(INDEXF, 'w').write('\n'.join(names) + '\n')

SUPERFQ = {}  # java type of a SUPER entry -> its key (filled below)

DECL = r'(class|interface) (\w+)(?:<([^>]*)>)?(?: extends ([\w.]+(?:, [\w.]+)*))?(?: implements ([\w.]+(?:, [\w.]+)*))? \{$'

def read_body(fq, d, lines, model, where):
    # one stand-in's members (lines at an indent of four), its nested types read in turn
    kind, name = d.group(1), d.group(2)
    c = {'kind': kind, 'tp': len(d.group(3).split(',')) if d.group(3) else 0, 'ctor': False, 'methods': {}, 'fields': {}}
    sup = [x for g in (d.group(4), d.group(5)) if g for x in g.split(', ')]
    if sup: c['super'] = list(dict.fromkeys(SUPERFQ.get(x, x) for x in sup))
    text = '\n'.join(lines)
    for sb in set(SUPER[x][2] for x in c.get('super', []) if x in SUPER and SUPER[x][2]): text = text.replace(sb, '', 1)
    lines = text.split('\n')
    model[fq] = c
    k = 0
    while k < len(lines):
        ln = lines[k]; k += 1
        if ln.strip() in ('', '}'): continue
        m = re.match(r'^    public %s\((Object\.\.\. args)?\) \{$' % name, ln)
        if m:
            if m.group(1): c['ctor'] = True
            k += 1; continue
        m = re.match(r'^    (?:public static |)' + DECL, ln)
        if m:
            end = lines.index('    }', k)
            read_body(fq + '.' + m.group(2), m, [x[4:] for x in lines[k:end]], model, where); k = end + 1; continue
        m = re.match(r'^    (public |default |)(static |)(?:(<R> R)|(.+?)) (\w+)\(Object\.\.\. args\)(?: throws (.+))? \{$', ln)
        if m:
            md = {'name': m.group(5), 'static': bool(m.group(2))}
            if m.group(4): md['ret'] = m.group(4)
            if m.group(6): md['throws'] = m.group(6).split(', ')
            c['methods'][m.group(5) + ('/s' if md['static'] else '/i')] = md
            k += 2; continue
        m = re.match(r'^    (?:public |default )(.+?) (\w+)\((.*)\)((?: throws [\w., ]+)?) \{.*\}$', ln)
        if m:
            sig = ln.strip().split(' ', 1)[1].rsplit(' {', 1)[0]
            ps = re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', m.group(3)))
            key = 'ovr:%s(%s)' % (m.group(2), ','.join(re.sub(r'\s+\w+$', '', p.strip()) for p in ps.split(',') if p.strip()))
            c['methods'][key] = {'sig': sig, 'ret': m.group(1)}
            continue
        m = re.match(r'^    public (static )?(.+) (\w+);$', ln) or re.match(r'^    ()(.+) (\w+) = (?:null|0|false);$', ln)
        if m:
            c['fields'][m.group(3)] = {'static': bool(m.group(1)) or kind == 'interface', 'type': m.group(2)}
            continue
        raise SystemExit('%s: cannot read: %s' % (where, ln))

def read_stubs():
    # the model as the stand-ins of stubs/lib render it (the inverse of render below); a nested
    # type is an entry of its own, Outer.Inner
    model = {}
    for dp, _, fs in os.walk(OUT):
        for fn in sorted(fs):
            if not fn.endswith('.java'): continue
            src = open(os.path.join(dp, fn), encoding='utf-8').read()
            pkg = re.search(r'^package ([\w.]+);', src, re.M).group(1)
            d = re.search(r'^public ' + DECL, src, re.M)
            body = src[d.end():].rstrip('\n').split('\n')
            read_body(pkg + '.' + d.group(2), d, body[1:-1], model, os.path.join(dp, fn))
    return model

def nest(owner, name):
    model[owner + '.' + name] = {'kind': 'class', 'tp': 0, 'ctor': True, 'methods': {}, 'fields': {}}

def cls(fq):
    if fq not in model:
        model[fq] = {'kind': 'class', 'tp': 0, 'ctor': False, 'methods': {}, 'fields': {}}
    return model[fq]

def read_lines(f):
    try:
        return open(f, encoding='utf-8', errors='replace').read().split('\n')
    except Exception:
        return []

def file_pkg_imports(f):
    s = '\n'.join(read_lines(f))
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
    pkg = m.group(1) if m else ''
    imps = re.findall(r'^\s*import\s+([\w.]+)\s*;', s, re.M)
    return pkg, imps, s

if not os.path.exists(INDEXF) or os.path.exists('target/deps.stamp') and os.path.getmtime(INDEXF) < os.path.getmtime('target/deps.stamp'): build_index()
JDKSIMPLE = set(x.rsplit('.', 1)[1] for x in open(INDEXF).read().split() if x.startswith(('java.', 'android.')))
_cnt = collections.defaultdict(list)
for _x in open(INDEXF).read().split():
    if _x.startswith(('java.', 'android.os.', 'android.view.', 'android.widget.', 'android.content.', 'android.graphics.', 'android.util.', 'android.net.', 'android.app.', 'android.media.', 'android.webkit.', 'android.text.', 'android.database.')) and '.internal.' not in _x: _cnt[_x.rsplit('.', 1)[1]].append(_x)
UNIQ = {k: v[0] for k, v in _cnt.items() if len(v) == 1}
SUPER = {'Runnable': ('I', 'java.lang.Runnable', '    public void run() {\n    }'),
 'Comparator': ('I', 'java.util.Comparator', '    public int compare(Object a, Object b) {\n        return 0;\n    }'),
 'ThreadFactory': ('I', 'java.util.concurrent.ThreadFactory', '    public Thread newThread(Runnable r) {\n        return new Thread(r);\n    }'),
 'BroadcastReceiver': ('C', 'android.content.BroadcastReceiver', '    public void onReceive(android.content.Context c, android.content.Intent i) {\n    }'),
 'NetworkCallback': ('C', 'android.net.ConnectivityManager.NetworkCallback', ''),
 'OutputStream': ('C', 'java.io.OutputStream', '    public void write(int b) {\n    }'),
 'InputStream': ('C', 'java.io.InputStream', '    public int read() {\n        return -1;\n    }'),
 'OnBackInvokedCallback': ('I', 'android.window.OnBackInvokedCallback', '    public void onBackInvoked() {\n    }'),
 'Iterator': ('I', 'java.util.Iterator', '    public boolean hasNext() {\n        return false;\n    }\n    public Object next() {\n        return null;\n    }'),
 'OnSharedPreferenceChangeListener': ('I', 'android.content.SharedPreferences.OnSharedPreferenceChangeListener', '    public void onSharedPreferenceChanged(android.content.SharedPreferences p, String key) {\n    }')}
INDEX = set(open(INDEXF).read().split())
SUPERFQ.update({v[1]: k for k, v in SUPER.items()})
model = read_stubs()
for _d in deny: model.pop(_d, None)
def shimmable(fq):
    if fq in deny or fq in INDEX or '$' in fq: return False
    if fq.rpartition('.')[2] in ('SuppressWarnings', 'Override', 'Deprecated', 'Object', 'String', 'FunctionalInterface', 'SafeVarargs'): return False
    if any(seg[:1].isupper() for seg in fq.split('.')[:-1]): return False
    if fq.startswith(('java.', 'javax.', 'android.', 'kotlin', 'org.json.')): return False
    pkg, _, name = fq.rpartition('.')
    if pkg.startswith(APP_PKGS) and not pkg.startswith('com.zenvovel.iabtcf'): return False  # the SDK's relocated TCF decoder is a library
    if pkg == 'unnamed':
        return name in libnames or name in extra
    if pkg == '': return False
    return True

def resolve(f, name, loc):
    pkg, imps, s = file_pkg_imports(f)
    for i in imps:
        if i.endswith('.' + name): return i
    if loc.startswith('package '):
        return loc.split()[1] + '.' + name
    return pkg + '.' + name

errs = []
L = open('target/javac.log', encoding='utf-8', errors='replace').read().split('\n')
i = 0
while i < len(L):
    m = re.match(r'^(\S+\.java):(\d+): error: (.*)$', L[i])
    if m:
        e = {'f': m.group(1), 'ln': int(m.group(2)), 'msg': m.group(3), 'code': L[i+1] if i+1 < len(L) else ''}
        e['col'] = L[i+2].find('^') if i+2 < len(L) and L[i+2].strip() == '^' else -1
        j = i + 1
        while j < len(L) and not re.match(r'^\S+\.java:\d+: error:', L[j]) and j < i + 8:
            mm = re.match(r'^\s+symbol:\s+(class|method|variable|interface)\s+(\S.*)$', L[j])
            if mm: e['sk'], e['sym'] = mm.group(1), mm.group(2)
            mm = re.match(r'^\s+location:\s+(.*)$', L[j])
            if mm: e['loc'] = mm.group(1)
            j += 1
        e['idx'] = i
        errs.append(e)
        i = j
    else:
        i += 1

changed = 0
def typeof_loc(f, loc):
    # 'class X', 'interface X', 'variable v of type X', 'package p'
    m = re.match(r'variable \S+ of type (\S+)', loc)
    t = m.group(1) if m else None
    if not t:
        m = re.match(r'(class|interface) (\S+)', loc)
        t = m.group(2) if m else None
    if not t: return None, False
    t = re.sub(r'<.*', '', t)
    static = not loc.startswith('variable')
    if '.' in t and not t.startswith('unnamed.') and t.split('.')[0].islower():
        return t, static
    if '.' not in t:  # written fully qualified where it is used (androidx.media3.common.b)
        fqs = set(re.findall(r'\b((?:[a-z]\w*\.)+' + re.escape(t) + r')\b', '\n'.join(read_lines(f)))) & set(model)
        if len(fqs) == 1: return fqs.pop(), static
        outs = set(re.findall(r'\b([A-Za-z]\w*)\.' + re.escape(t) + r'\b', '\n'.join(read_lines(f))))  # a nested type, Outer.Inner
        fqs = set(resolve(f, o, 'class') + '.' + t for o in outs) & set(model)
        if len(fqs) == 1: return fqs.pop(), static
        text = '\n'.join(read_lines(f))  # a nested type of a stand-in the file names
        fqs = [k for k in model if k.endswith('.' + t) and k.rpartition('.')[0] in model
               and re.search(r'\b' + re.escape(k.rpartition('.')[0].rpartition('.')[2]) + r'\b', text)]
        if len(fqs) == 1: return fqs[0], static
        fqs = [k for k in model if k.endswith('.' + t) and k.rpartition('.')[0] not in model]  # the one stand-in of that name
        if len(fqs) == 1 and resolve(f, t, 'class') not in model: return fqs[0], static
    return resolve(f, t.split('.')[-1], 'class') if '.' not in t else t, static

def recv_type(f, code, member, col=-1, ln=None):
    # the stand-in type of what a member is read or called on (the occurrence at javac's caret when
    # it gives one): a variable's nearest declaration, or a stand-in field read on one (a.b.member)
    mvs = list(re.finditer(r'\b(\w+)\s*\.\s*' + re.escape(member) + r'\b', code))
    if col >= 0: mvs = [x for x in mvs if x.start() <= col] or mvs
    return expr_type(f, code[:mvs[-1].end(1)], ln) if mvs else None

def expr_type(f, prefix, ln):
    # the type of the name chain that ends the text (engine.playbackInfo)
    m = re.search(r'(?:(\w+)\s*\.\s*)?(\w+)\s*$', prefix)
    if not m: return None
    if m.group(1):
        t0 = expr_type(f, prefix[:m.start(2)].rstrip().rstrip('.'), ln)
        t1 = model.get(t0, {}).get('fields', {}).get(m.group(2), {}).get('type')
        return t1 if t1 in model else None
    lines = read_lines(f)
    text = '\n'.join(lines[:ln] if ln else lines)
    mds = list(re.finditer(r'([\w.]+)(?:<[^>]*>)?(?:\[\])?\s+' + re.escape(m.group(2)) + r'\s*[=;,)]', text))
    return typeof_loc(f, 'class ' + mds[-1].group(1))[0] if mds else None

def narrow(f, code, cands, name, ln=None):
    # several stand-ins have the member: the one the receiver is declared as, else those the file names
    if len(cands) > 1:
        rt = [x for x in cands if x[0] == recv_type(f, code, name(x), -1, ln)]
        if rt: return rt
        casts = set(re.findall(r'\(\(\s*([\w.]+)\s*\)', code))  # ((Type) expr).member
        rt = [x for x in cands if x[0].rpartition('.')[2] in casts or x[0] in casts]
        if len(rt) == 1: return rt
        return [x for x in cands if re.search(r'\b' + re.escape(x[0].split('.')[-1]) + r'\b', '\n'.join(read_lines(f)))]
    return cands

for e in errs:
    f, msg = e['f'], e['msg']
    mp = re.match(r'package ([\w.]+) does not exist', msg)
    if mp:
        m2 = re.search(r'import\s+([\w.]+)\s*;', e['code'])
        if not m2 and re.match(r'^[A-Z]\w*$', mp.group(1)):
            fq = resolve(f, mp.group(1), 'class')
            m3 = re.search(re.escape(mp.group(1)) + r'\.(\w+)', e['code'])
            if shimmable(fq):
                c = cls(fq)
                if m3 and m3.group(1) not in c['fields'] and not m3.group(1)[0].isupper():
                    c['fields'][m3.group(1)] = {'static': True, 'type': 'Object'}; changed += 1
                elif m3 and m3.group(1)[0].isupper() and (fq + '.' + m3.group(1)) not in model:
                    nest(fq, m3.group(1)); changed += 1
            continue
        if not m2:
            m3 = re.search(re.escape(mp.group(1)) + r'\.(\w+)', e['code'])
            if m3 and shimmable(mp.group(1) + '.' + m3.group(1)) and (mp.group(1) + '.' + m3.group(1)) not in model:
                cls(mp.group(1) + '.' + m3.group(1)); changed += 1
            continue
        if m2 and shimmable(m2.group(1)):
            if m2.group(1) not in model: cls(m2.group(1)); changed += 1
        continue
    if msg == 'cannot find symbol' and e.get('sk') == 'variable' and (e['sym'][:1].isupper() or e['sym'] in extra | libnames) and not e['sym'].isupper() and re.search(r'\b' + re.escape(e['sym']) + r'\.', e['code']) and not e.get('loc', '').startswith('variable'):
        e['sk'] = 'class'
    if msg == 'cannot find symbol' and e.get('sk') == 'class' and f.startswith('stubs/lib/') and '(' in e['code']:
        owner = f[len('stubs/lib/'):-5].replace('/', '.')
        mname = re.search(r'(\w+)\s*\(', e['code'])
        if owner in model and mname:
            for k2 in [k2 for k2, md in model[owner]['methods'].items() if 'sig' in md and re.search(r'\b' + re.escape(mname.group(1)) + r'\(', md['sig']) and re.search(r'\b' + re.escape(e['sym']) + r'\b', md['sig'])]:
                del model[owner]['methods'][k2]; changed += 1
        continue
    if msg == 'cannot find symbol' and e.get('sk') == 'class':
        name = e['sym'].split('<')[0]
        loc = e.get('loc', '')
        if loc.startswith('class ') or loc.startswith('interface '):
            owner = loc.split()[1].split('<')[0]
            if owner not in model and '.' not in owner: owner = resolve(f, owner, 'class')  # group H: shims are keyed by full name
            if owner in model and not f.startswith('stubs/') and not KNOWN.get(name) and name not in JDKSIMPLE:  # nested class of a shim
                if (owner + '.' + name) not in model:
                    nest(owner, name); changed += 1
                continue
        fq = resolve(f, name, loc)
        if shimmable(fq) and fq not in model:
            cls(fq); changed += 1
        continue
    if msg == 'cannot find symbol' and e.get('loc') == 'class Object' and e.get('sk') in ('method', 'variable'):
        # a member of what a stand-in's static method returns (Stub.getInstance().x): the method returns its class
        nm = re.match(r'\w+', e['sym']).group(0)
        for mq in re.finditer(r'\b([A-Za-z_][\w.]*)\.(\w+)\([^()]*\)\s*\.\s*' + re.escape(nm) + r'\b', e['code']):
            t2 = typeof_loc(f, 'class ' + mq.group(1))[0]
            md = model.get(t2, {}).get('methods', {}).get(mq.group(2) + '/s')
            if md is not None and not md.get('ret'):
                md['ret'] = t2; changed += 1
        continue
    mo = re.match(r'variable (\w+) of type Object$', e.get('loc', ''))
    if msg == 'cannot find symbol' and mo:
        v = mo.group(1)
        owners = [k for k, c in model.items() if v in c['fields'] and c['fields'][v]['type'] in ('Object', 'java.lang.Object')]
        consts = [t2 for t2 in owners if re.search(r'\b' + re.escape(t2.split('.')[-1]) + r'\.' + v + r'\b', e['code'])]
        for t2 in consts:  # a constant of its own stand-in (FieldDefs.X)
            model[t2]['fields'][v]['type'] = t2; changed += 1
        owners = narrow(f, e['code'], [(t2,) for t2 in owners], lambda x: v) if not consts else []
        if len(owners) == 1 and v[:1].isalpha():  # a field of unknown type: a nested stand-in named after it
            t2 = owners[0][0]; nt = t2 + '.' + v[:1].upper() + v[1:]
            if nt not in model: nest(t2, nt.rpartition('.')[2]); model[nt].update(kind='interface', ctor=False)  # casts to other stand-ins stay legal
            model[t2]['fields'][v]['type'] = nt; changed += 1
        continue
    if msg == 'cannot find symbol' and e.get('sk') in ('method', 'variable') and 'loc' in e:
        t, static = typeof_loc(f, e['loc'])
        mf = re.match(r'variable (\w+) of type', e['loc'])
        if mf and (not t or t not in model):  # a stand-in's field read on a variable (engine.playbackInfo.x)
            rt = recv_type(f, e['code'], mf.group(1), e['col'], e['ln'])
            t = model.get(rt, {}).get('fields', {}).get(mf.group(1), {}).get('type')
            t = t if t in model else None
        if not t or t not in model: continue
        c = model[t]
        if e['sk'] == 'method':
            mm = re.match(r'(\w+)\((.*)\)', e['sym'])
            name = mm.group(1)
            if static and not re.search(r'(?<![\w.])' + re.escape(t.split('.')[-1]) + r'\s*\.\s*' + re.escape(name) + r'\s*\(', e['code']):
                static = False
            key = name + ('/s' if static else '/i')
            if key not in c['methods']:
                c['methods'][key] = {'name': name, 'static': static}; changed += 1
        else:
            name = e['sym']
            if name not in c['fields']:
                c['fields'][name] = {'static': static, 'type': 'Object'}; changed += 1
        continue
    if msg.startswith('method does not override'):
        lines = read_lines(f)
        # the @Override is at ln; method header follows
        k = e['ln']
        hdr = ''
        while k < len(lines) and k < e['ln'] + 8:
            hdr += ' ' + lines[k].strip()
            if '{' in lines[k] or lines[k].strip().endswith(';'): break
            k += 1
        hdr = hdr.split('{')[0].strip().rstrip(';')
        mh = re.match(r'(?:(?:public|protected|private|final|synchronized|static|native)\s+)*(?:<[^>]*>\s+)?(.+?)\s+(\w+)\s*\((.*)\)\s*(throws\s+[\w.,\s]+)?$', hdr)
        if not mh: continue
        ret, name, params = mh.group(1), mh.group(2), mh.group(3)
        # find the enclosing class declaration and its shim supertypes
        pkg, imps, s = file_pkg_imports(f)
        before = '\n'.join(lines[:e['ln']])
        before = re.sub(r'/\*.*?\*/', '', before, flags=re.S)
        before = re.sub(r'//[^\n]*', '', before)
        decls = list(re.finditer(r'(class|interface)\s+(\w+)[^{;]*?(?:extends\s+([\w.<>,\s]+?))?\s*(?:implements\s+([\w.<>,\s]+?))?\s*\{', before))
        if not decls: continue
        d = decls[-1]
        sup = []
        for g in (d.group(3), d.group(4)):
            if g:
                depth = 0; cur = ''
                for ch in g:
                    if ch == '<': depth += 1
                    elif ch == '>': depth -= 1
                    elif ch == ',' and depth == 0: sup.append(cur.strip()); cur = ''; continue
                    if depth == 0 and ch != '>': cur += ch
                sup.append(cur.strip())
        cands = []
        for sname in sup:
            sname = sname.strip()
            if not sname: continue
            fq = resolve(f, sname.split('.')[-1], 'class') if '.' not in sname else sname
            if fq in model: cands.append(fq)
        if not cands: continue
        toks = set(re.findall(r'[A-Z]?[a-z]+', name))
        best = max(cands, key=lambda c: len(toks & set(re.findall(r'[A-Z]?[a-z]+', c.split('.')[-1]))))
        c = model[best]
        # types in the params/return: fully qualify what the using file imports
        def q(t):
            def rep(m):
                w = m.group(0)
                for i2 in imps:
                    if i2.endswith('.' + w): return i2
                if KNOWN.get(w): return KNOWN[w]
                if os.path.exists(os.path.join('target/build-src', pkg.replace('.', '/'), w + '.java')) or ('unnamed.' + w) in model and pkg == 'unnamed':
                    return pkg + '.' + w
                return w
            return re.sub(r'\b[A-Z]\w*\b', rep, t)
        sig = '%s %s(%s)' % (q(ret), name, q(re.sub(r'\bfinal\s+', '', params)))
        if mh.group(4): sig += ' ' + q(mh.group(4).strip())
        key = 'ovr:%s(%s)' % (name, ','.join(re.sub(r'\s+\w+$', '', p.strip()) for p in params.split(',') if p.strip()))
        if key not in c['methods']:
            c['methods'][key] = {'sig': sig, 'ret': q(ret)}; changed += 1
            c['kind'] = 'interface' if c['kind'] != 'class!' else c['kind']
        continue
    mc = re.match(r'constructor (\w+) in class (\S+) cannot be applied', msg)
    if mc:
        t = mc.group(2)
        if t not in model and '.' not in t:
            t = resolve(f, t, 'class')
        if t in model and not model[t]['ctor']:
            model[t]['ctor'] = True; changed += 1
        continue
    mn = re.match(r'non-static method <R>(\w+)\(Object\.\.\.\) cannot be referenced from a static context', msg)
    if mn:
        mq = re.search(r'([\w.]+)\.' + mn.group(1) + r'\s*\(', e['code'])
        t2 = mq and (mq.group(1) if mq.group(1) in model else resolve(f, mq.group(1), 'class'))
        if t2 in model and (mn.group(1) + '/s') not in model[t2]['methods']:
            model[t2]['methods'][mn.group(1) + '/s'] = {'name': mn.group(1), 'static': True}; changed += 1
        continue
    ma = re.match(r'reference to \w+ is ambiguous', msg)
    if ma:
        k = e.get('idx', 0)
        mb2 = re.match(r'\s+both (?:constructor|method) \w+\(([\w.]+)\)', L[k + 3] if k + 3 < len(L) else '')
        mc2 = [(t2, md) for t2, c in model.items() for md in c['methods'].values()
               if 'sig' not in md and not md.get('ret') and re.search(r'\b' + re.escape(t2.split('.')[-1]) + r'\.' + re.escape(md['name']) + r'\s*\(', e['code'])]
        if mb2 and len(mc2) == 1:
            mc2[0][1]['ret'] = mb2.group(1); changed += 1
        continue
    mt = re.match(r'type (\S+) does not take parameters', msg)
    if mt:
        t = mt.group(1).split('<')[0]
        if t in model:
            n = 1
            code = e['code']; idx = code.find(t.split('.')[-1] + '<')
            if idx >= 0:
                depth = 0; n = 1
                for ch in code[idx + len(t.split('.')[-1]):]:
                    if ch == '<': depth += 1
                    elif ch == '>':
                        depth -= 1
                        if depth == 0: break
                    elif ch == ',' and depth == 1: n += 1
            if model[t]['tp'] < n: model[t]['tp'] = n; changed += 1
        continue
    mt2 = re.match(r'exception ([\w.]+) is never thrown in body of corresponding try statement', msg)
    if mt2:
        lines = read_lines(f); k = e['ln'] - 2; depth = 0; body = []
        while k >= 0:
            ln = lines[k]
            depth += ln.count('}') - ln.count('{')
            body.append(ln)
            if depth < 0 or re.search(r'\btry\s*\{', ln) and depth <= 0: break
            k -= 1
        text = '\n'.join(body)
        _x = mt2.group(1).split('.')[-1]
        ex = (KNOWN.get(_x) or UNIQ.get(_x) or _x) if '.' not in mt2.group(1) else mt2.group(1)
        if ex == _x:
            _imp = [i for i in file_pkg_imports(f)[1] if i.endswith('.' + _x)]
            if _imp: ex = _imp[0]
        for t2, c in model.items():
            for k2, md in c['methods'].items():
                nm = md.get('name') or re.search(r'(\w+)\(', md['sig']).group(1)
                if re.search(r'\.' + re.escape(nm) + r'\s*\(', text) and ex not in md.setdefault('throws', []):
                    if re.search(r'\b' + re.escape(t2.split('.')[-1]) + r'\b', '\n'.join(lines)):
                        md['throws'].append(ex); changed += 1
        continue
    ms = re.match(r'incompatible types: (\w+) cannot be converted to ([\w.]+)$', msg)
    if ms and ms.group(1) == 'Object': ms = None  # G2: Object -> X is a field typing (mi below)
    if ms and ms.group(2) not in SUPER:
        a = resolve(f, ms.group(1), 'class'); b = resolve(f, ms.group(2).split('.')[-1], 'class')
        if a not in model: a = typeof_loc(f, 'class ' + ms.group(1))[0] or a
        def chain(x, seen=None):
            seen = seen or set()
            for s in model.get(x, {}).get('super', []):
                if s in model and s not in seen:
                    seen.add(s); chain(s, seen)
            return seen
        if a in model and b in model and a != b and b not in model[a].setdefault('super', []) and a not in chain(b) \
                and not (model[b]['kind'] != 'interface' and any(model.get(s, {}).get('kind') == 'class' for s in model[a]['super'])):
            model[a]['super'].append(b); changed += 1
        elif a not in model and b in model and (model[b]['kind'] == 'interface' or not model[b]['ctor']) and os.path.exists('target/build-src/' + a.replace('.', '/') + '.java'):
            src = '\n'.join(read_lines('target/build-src/' + a.replace('.', '/') + '.java'))
            mi2 = re.search(r'\bclass\s+' + re.escape(a.split('.')[-1]) + r'\b[^{]*?\bimplements\s+([^{]+)\{', src)
            ifs = [resolve(f, x.strip(), 'class') for x in re.sub(r'<[^<>]*>', '', mi2.group(1)).split(',')] if mi2 else []
            ifs = [x for x in ifs if x in model and model[x]['kind'] == 'interface' and x != b]
            def toks(x):
                return set(w.lower() for w in re.findall(r'[A-Z]?[a-z]+', x))
            def score(x):
                words = toks(x.split('.')[-1]) | set(w for md in model[x]['methods'].values() for w in toks(md.get('name') or md['sig'].split('(')[0].split()[-1]))
                return sum(1 for w in toks(b.split('.')[-1]) if any(len(v) > 3 and (v.startswith(w) or w.startswith(v)) for v in words))
            best = max(ifs, key=score) if ifs else None
            if best and score(best) and b not in model[best].setdefault('super', []):
                model[best]['super'].append(b); model[b]['kind'] = 'interface'; changed += 1
        continue
    if ms and ms.group(2) in SUPER:
        t2 = resolve(f, ms.group(1), 'class')
        if t2 in model and model[t2]['kind'] != 'interface' and ms.group(2) not in model[t2].setdefault('super', []):
            model[t2]['super'].append(ms.group(2)); changed += 1
        continue
    mu = re.match(r"bad operand type Object for unary operator '(!|\+\+|--|-)'", msg)
    mb = re.match(r"bad operand types for binary operator '([^']+)'", msg)
    if mu or mb:
        want = 'boolean' if (mu and mu.group(1) == '!') or (mb and mb.group(1) in ('&&', '||')) else 'int'
        code = e['code']
        if mb and mb.group(1) in ('==', '!=', '+', '-', '*', '/', '<', '>', '<=', '>=', '&', '|'):
            k = e.get('idx', 0)
            seg = L[k:k+8]
            types = [x.split(':', 1)[1].strip() for x in seg if re.match(r'\s+(first|second) type:', x)]
            prim = [x for x in types if x in ('int', 'long', 'float', 'double', 'boolean', 'byte', 'short', 'char')]
            if not prim: continue
            want = prim[0]
        ftext = '\n'.join(read_lines(f))
        cands = [(t2, fn, fd) for t2, c in model.items() for fn, fd in c['fields'].items()
                 if fd['type'] in ('Object', 'java.lang.Object') and re.search(r'\.' + re.escape(fn) + r'\b(?!\s*\()(?!\)*\s*\.)', code)]
        cands = narrow(f, code, cands, lambda x: x[1], e['ln'])
        if len(cands) == 1:
            cands[0][2]['type'] = want; changed += 1
            continue
        mc = [(t2, k2, md) for t2, c in model.items() for k2, md in c['methods'].items()
              if 'sig' not in md and not md.get('ret') and re.search(r'\.' + re.escape(md['name']) + r'\s*\(', code)]
        mc = narrow(f, code, mc, lambda x: x[2]['name'], e['ln'])
        if len(mc) == 1:
            mc[0][2]['ret'] = want; changed += 1
        continue
    mi = re.match(r'incompatible types: Object cannot be converted to (.+)$', msg)
    if mi:
        # a shim field read where a type is wanted
        code = e['code']
        ftext = '\n'.join(read_lines(f))
        cands = [(t2, fn, fd) for t2, c in model.items() for fn, fd in c['fields'].items()
                 if fd['type'] in ('Object', 'java.lang.Object') and re.search(r'\.' + re.escape(fn) + r'\b', code)]
        cands = narrow(f, code, cands, lambda x: x[1], e['ln'])
        if len(cands) == 1:
            fq = re.findall(r'\b((?:[a-z]\w*\.)+' + re.escape(mi.group(1)) + r')\b', code)  # written qualified on that line
            cands[0][2]['type'] = fq[0] if fq else mi.group(1); changed += 1
        continue

# kinds from use sites: implements/extends across the compiled tree
uses = collections.defaultdict(set)
for dp, _, fs in os.walk('target/build-src'):
    for fn in fs:
        if not fn.endswith('.java'): continue
        s = open(os.path.join(dp, fn), encoding='utf-8', errors='replace').read()
        for m in list(re.finditer(r'\bimplements\s+([\w.<>,\s]+?)\{', s)) + list(re.finditer(r'\binterface\s+\w+\s+extends\s+([\w.<>,\s]+?)\{', s)):
            for n in re.sub(r'<[^<>]*>', '', re.sub(r'<[^<>]*>', '', m.group(1))).split(','):
                n = re.sub(r'^unnamed\.', '', n.strip())
                if re.match(r'^[A-Za-z_]\w*$', n): uses[n].add('impl')  # not a nested type such as Player.Listener
        for m in re.finditer(r'\bclass\s+\w+(?:<[^{]*?>)?\s+extends\s+([\w.]+)', s):
            if not re.search(r'[A-Z]\w*\.\w+$', m.group(1)):  # not a nested type such as ConnectivityManager.NetworkCallback
                uses[m.group(1).split('.')[-1]].add('ext')
for t, c in model.items():
    n = t.split('.')[-1]
    if 'impl' in uses[n] and 'ext' not in uses[n]: c['kind'] = 'interface'
    if 'ext' in uses[n]: c['kind'] = 'class'

HDR = ('/*\n * Compile stand-in for a library-internal type that the decompiled merged classes name (the\n'
       ' * real library keeps its own copy under another name). No job's path calls its members; it\n'
       ' * holds only the members those callers name, generated from them, and does no work.\n */\n')
def dflt(ret):
    ret = ret.strip()
    if ret == 'void': return ''
    if ret == 'boolean': return 'return false;'
    if ret in ('int', 'long', 'short', 'byte', 'char', 'float', 'double'): return 'return 0;'
    return 'return null;'

def qual(n):
    if ('unnamed.' + n) in model or os.path.exists('src/main/java/unnamed/' + n + '.java'):
        return n
    if KNOWN.get(n) or UNIQ.get(n): return KNOWN.get(n) or UNIQ.get(n)
    hits = [k for k in model if k.rsplit('.', 1)[1] == n and k.rpartition('.')[0] not in model]
    return hits[0] if len(hits) == 1 else n

PRIMS = ('int', 'long', 'short', 'byte', 'char', 'float', 'double', 'boolean', 'void')
def qtype(ty):
    return re.sub(r'(?<![\w.])([A-Za-z_]\w*)\b', lambda m: m.group(1) if m.group(1) in PRIMS or m.group(1) in ('extends', 'super') else qual(m.group(1)), ty)

def qsig(sig):
    m = re.match(r'^(.*?)\s+(\w+)\((.*)\)(\s+throws\s+.*)?$', sig)
    if not m: return sig
    ps = []
    depth = 0; cur = ''
    for ch in m.group(3):
        if ch == '<': depth += 1
        if ch == '>': depth -= 1
        if ch == ',' and depth == 0: ps.append(cur); cur = ''; continue
        cur += ch
    if cur.strip(): ps.append(cur)
    ps2 = []
    for p in ps:
        p = p.strip(); mm = re.match(r'^(.*\S)\s+(\w+)$', p)
        ps2.append((qtype(mm.group(1)) + ' ' + mm.group(2)) if mm else p)
    th = m.group(4) or ''
    if th: th = ' throws ' + ', '.join(qtype(x.strip()) for x in th.strip()[6:].split(','))
    return '%s %s(%s)%s' % (qtype(m.group(1)), m.group(2), ', '.join(ps2), th)

def render(t, c, outer=None):
    pkg, _, name = t.rpartition('.')
    tp = '' if not c['tp'] else '<' + ', '.join('T%d' % k for k in range(c['tp'])) + '>'
    iface = c['kind'] == 'interface'
    sup = [s for s in c.get('super', []) if s in SUPER] if not iface else []
    ext = [SUPER[s][1] for s in sup if SUPER[s][0] == 'C'][:1]
    imp = [SUPER[s][1] for s in sup if SUPER[s][0] == 'I']
    for s in c.get('super', []):
        if s in model and s != t:
            if model[s]['kind'] == 'interface' and not iface: imp.append(s)
            elif not ext and not iface: ext.append(s)
            elif iface and model[s]['kind'] == 'interface': pass
    decl = 'public %s %s%s' % ('interface' if iface else 'class', name, tp)
    if iface:
        isup = [s for s in c.get('super', []) if s in model and model[s]['kind'] == 'interface' and s != t]
        if isup: decl += ' extends ' + ', '.join(isup)
    if ext: decl += ' extends ' + ext[0]
    if imp: decl += ' implements ' + ', '.join(imp)
    if outer: decl = ('' if outer['kind'] == 'interface' else 'public static ') + decl[len('public '):]
    out = [decl + ' {'] if outer else [HDR + 'package %s;\n' % pkg, '@SuppressWarnings({"unchecked", "rawtypes"})', decl + ' {']
    for s in sup:
        if SUPER[s][2]:
            out.append(SUPER[s][2])
    if not iface:
        out.append('    public %s() {\n    }' % name)
        if c['ctor']:
            out.append('    public %s(Object... args) {\n    }' % name)
    for fn, fd in sorted(c['fields'].items()):
        fd['type'] = qtype(fd['type'])
        if iface:
            out.append('    %s %s = %s;' % (fd['type'], fn, 'false' if fd['type'] == 'boolean' else ('0' if fd['type'] in ('int', 'long', 'short', 'byte', 'char', 'float', 'double') else 'null')))
        else:
            out.append('    public %s%s %s;' % ('static ' if fd['static'] else '', fd['type'], fn))
    emitted = set()
    for k, md in c['methods'].items():  # in the order they came (read back from the file)
        if 'sig' in md:
            _s = re.sub(r'\s+\w+(?=[,)])', '', qsig(md['sig']).split(' throws ')[0])
            if _s in emitted: continue
            emitted.add(_s)
        if 'sig' in md:
            md['sig'] = qsig(md['sig'])
            md['ret'] = qtype(md['ret'])
            body = dflt(md['ret'])
            sg = md['sig'] + ((' throws ' + ', '.join(md['throws'])) if md.get('throws') and 'throws' not in md['sig'] else '')
            out.append('    %s%s {%s}' % ('default ' if iface else 'public ', sg, (' ' + body + ' ') if body else ''))
        else:
            if not md['static'] and (md['name'] + '/s') in c['methods']: continue
            st = 'static ' if md['static'] else ('default ' if iface else '')
            if iface and md['static']: st = 'static '
            if md.get('ret'):
                out.append('    %s%s%s %s(Object... args)%s {\n        %s\n    }' % ('public ' if not iface else '', st, md['ret'], md['name'], (' throws ' + ', '.join(md['throws'])) if md.get('throws') else '', dflt(md['ret'])))
            else:
                out.append('    %s%s<R> R %s(Object... args)%s {\n        return null;\n    }' % ('public ' if not iface else '', st, md['name'], (' throws ' + ', '.join(md['throws'])) if md.get('throws') else ''))
    for n in [k for k in model if k.rpartition('.')[0] == t]:
        out.append('\n'.join('    ' + x for x in render(n, model[n], c).split('\n')))
    out.append('}' if outer else '}\n')
    return '\n'.join(out)

os.makedirs(OUT, exist_ok=True)
for t, c in model.items():
    if t.rpartition('.')[0] in model: continue  # nested: written inside its outer type
    p = os.path.join(OUT, t.replace('.', '/') + '.java')
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w').write(render(t, c))
print('shims:', len(model), 'changed:', changed)
