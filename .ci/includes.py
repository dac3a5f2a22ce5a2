#!/usr/bin/env python3
"""Recomputes pom.xml's list of first-commit files that don't compile yet.

Starts from an empty list, compiles, keeps out every source file javac reports an error in, and
repeats until the rest compiles; then the same for the tests (a list that ends empty).
Usage: python3 .ci/includes.py [BUILD_DIR]
"""
import re, subprocess, sys

POM = 'pom.xml'
BEGIN, END = '<!-- not yet compiling: begin -->', '<!-- not yet compiling: end -->'
TEST_BEGIN, TEST_END = '<!-- tests not yet compiling: begin -->', '<!-- tests not yet compiling: end -->'
build = sys.argv[1] if len(sys.argv) > 1 else 'target'


def write(paths, begin=BEGIN, end=END):
    s = open(POM).read()
    i, j = s.index(begin) + len(begin), s.index(end)
    lines, last = [], None
    for p in sorted(paths):
        pkg = p.rsplit('/', 1)[0]
        if last is not None and pkg != last:
            lines.append('<!-- -->')
        lines.append('<exclude>%s</exclude>' % p)
        last = pkg
    s = s[:i] + ''.join('\n            ' + l for l in lines) + '\n            ' + s[j:]
    open(POM, 'w').write(s)


def keep_out(goal, begin, end):
    out = set()
    while True:
        write(out, begin, end)
        log = subprocess.run(['mvn', '-B', '-q', '-o', goal, '-Dbuild.dir=' + build],
                             capture_output=True, text=True).stdout
        bad = set(re.findall(r'ERROR\] \S*?/(?:java|stubs)/((?:com|cn|answerserver)/\S+?\.java)', log))
        bad -= out
        if not bad:
            if 'BUILD FAILURE' in log or 'ERROR' in log:
                print(log[-3000:])
            return out
        out |= bad


print(len(keep_out('compile', BEGIN, END)), 'files kept out')
print(len(keep_out('test-compile', TEST_BEGIN, TEST_END)), 'test files kept out')
