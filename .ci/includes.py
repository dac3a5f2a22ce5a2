#!/usr/bin/env python3
"""Recomputes pom.xml's list of first-commit files that don't compile yet.

Starts from an empty list, compiles, keeps out every source file javac reports an error in, and
repeats until the rest compiles. Usage: python3 .ci/includes.py [BUILD_DIR]
"""
import re, subprocess, sys

POM = 'pom.xml'
BEGIN, END = '<!-- not yet compiling: begin -->', '<!-- not yet compiling: end -->'
build = sys.argv[1] if len(sys.argv) > 1 else 'target'


def write(paths):
    s = open(POM).read()
    i, j = s.index(BEGIN) + len(BEGIN), s.index(END)
    lines, last = [], None
    for p in sorted(paths):
        pkg = p.rsplit('/', 1)[0]
        if last is not None and pkg != last:
            lines.append('<!-- -->')
        lines.append('<exclude>%s</exclude>' % p)
        last = pkg
    s = s[:i] + ''.join('\n            ' + l for l in lines) + '\n            ' + s[j:]
    open(POM, 'w').write(s)


out = set()
while True:
    write(out)
    log = subprocess.run(['mvn', '-B', '-q', '-o', 'compile', '-Dbuild.dir=' + build],
                         capture_output=True, text=True).stdout
    bad = set(re.findall(r'ERROR\] \S*?/(?:java|stubs)/(com/\S+?\.java|cn/\S+?\.java)', log))
    bad -= out
    if not bad:
        if 'BUILD FAILURE' in log or 'ERROR' in log:
            print(log[-3000:])
        break
    out |= bad
print(len(out), 'files kept out')
