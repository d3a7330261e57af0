#!/usr/bin/env python3
"""Recomputes build/excluded.txt: the first-commit files that don't compile yet.

Runs the compile, adds every file with an error (or on which the compiler stops), and the files that name a
declaration of an added file, then compiles again, until the Kotlin and Java compiles pass. The rounds compile with
the K1 front end (mvn -Pk1), which lists every file's errors at once, then K2, the build's own, confirms the list
(--k2: K2 alone). With --fresh it starts from an empty list but for build/excluded-always.txt, the files that
can't compile by design.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
INCLUDED = os.path.join(ROOT, 'target', 'included-sources') + '/'
SRC = 'src/main/java/'


def load(path):
    return set(l.strip() for l in open(path) if l.strip() and not l.startswith('#')) if os.path.exists(path) else set()


def sources():
    for base, _, files in os.walk(os.path.join(ROOT, SRC)):
        for f in files:
            if f.endswith(('.kt', '.java')):
                yield os.path.relpath(os.path.join(base, f), ROOT)


def strip_comments(text):
    return re.sub(r'//[^\n]*|/\*.*?\*/', '', text, flags=re.S)


MODIFIERS = r'(?:(?:public|internal|protected|data|sealed|abstract|open|enum|annotation|inline|value|const|final|' \
            r'static|suspend|operator|infix|external|fun(?= interface))\s+)*'


def declarations(text):
    """The package and the names that a file declares at its top level (private ones aside)."""
    pkg = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    names = set(re.findall(r'^(?:@[\w.]+(?:\([^)\n]*\))?\s+)*' + MODIFIERS +
                           r'(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>\n]*>\s*)?(?:[\w<>, ?*]+\.)?(\w+)',
                           text, re.M))
    return (pkg.group(1) if pkg else ''), names


def closure(excluded, seeds, texts):
    """Adds the files that import or (in the same package) name what an excluded file alone declares."""
    info = {p: declarations(t) for p, t in texts.items()}
    declared = {}
    for p, (pkg, names) in info.items():
        for n in names:
            declared.setdefault((pkg, n), set()).add(p)
    todo = list(seeds)
    while todo:
        path = todo.pop()
        if path not in info:
            continue
        pkg, names = info[path]
        names = {n for n in names if not declared[(pkg, n)] - excluded}
        if not names:
            continue
        fqns = re.compile(r'^\s*import\s+%s\.(%s)\b' % (re.escape(pkg), '|'.join(map(re.escape, names))), re.M)
        words = re.compile(r'\b(%s)\b' % '|'.join(map(re.escape, names)))
        for other, text in texts.items():
            if other in excluded:
                continue
            opkg = info[other][0]
            # a simple name the file imports from another package shadows the same-package one
            shadowed = set(re.findall(r'^\s*import\s+[\w.]+\.(\w+)\s*$', text, re.M)) if opkg == pkg else set()
            if fqns.search(text) or (opkg == pkg and any(m.group(1) not in shadowed for m in words.finditer(text))):
                excluded.add(other)
                todo.append(other)


# K1 runs without the Parcelize plugin (its jar is shaded for K2): @Parcelize classes then lack Parcelable's members
PARCELIZE_NOISE = re.compile(r'writeToParcel|describeContents|CREATOR')


def compile_errors(k1):
    p = subprocess.run(['mvn', '-B', '-o', 'compile'] + (['-Pk1'] if k1 else []), cwd=ROOT, capture_output=True, text=True)
    out = p.stdout + p.stderr
    with open(os.path.join(ROOT, 'target', 'exclude-last.log'), 'w') as f:
        f.write(out)
    if p.returncode == 0:
        return set(), set(), out
    crashed = set(SRC + m.group(1) for m in re.finditer(r'While analysing ' + re.escape(INCLUDED) + r'(\S+?\.(?:kt|java))', out))
    files = set()
    for line in out.splitlines():
        if k1 and PARCELIZE_NOISE.search(line):
            continue
        for m in re.finditer(r'(?:^\[ERROR\] |in |\s)' + re.escape(INCLUDED) + r'(\S+?\.(?:kt|java))', line):
            files.add(SRC + m.group(1))
    if not files and k1 and PARCELIZE_NOISE.search(out):
        return set(), set(), out
    if not files:
        sys.stdout.write(out[-5000:])
        sys.exit('the build fails before or outside src/main/java')
    return files, crashed, out


def main():
    always = load(os.path.join(ROOT, 'build', 'excluded-always.txt'))
    excluded = always | (set() if '--fresh' in sys.argv else load(LIST))
    texts = {p: strip_comments(open(os.path.join(ROOT, p), encoding='utf-8', errors='replace').read()) for p in sources()}
    excluded &= set(texts)
    rounds = 0
    # K1 lists every file's errors in one round; K2, the build's own front end, then confirms the list
    for k1 in ([True, False] if '--k2' not in sys.argv else [False]):
        while True:
            rounds += 1
            with open(LIST, 'w') as f:
                f.write(''.join(p + '\n' for p in sorted(excluded)))
            failed, crashed, out = compile_errors(k1)
            print('round %d (%s): %d kept out, %d more fail' % (rounds, 'K1' if k1 else 'K2', len(excluded),
                                                                len(failed - excluded)), flush=True)
            if not failed:
                break
            if not failed - excluded:
                sys.stdout.write(out[-5000:])
                sys.exit('the compile fails outside src/main/java')
            # where the compiler stopped on a file, that file alone goes out: the rest of its errors are unknown
            seeds = failed - excluded - crashed
            excluded |= failed
            closure(excluded, seeds, texts)


if __name__ == '__main__':
    main()
